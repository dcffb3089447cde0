/*
 * Copies the "targetPosition" int extra from the launching intent into the detail activity's
 * field. When the extra is absent the field keeps its current value, which starts at 0.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacModernDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlmanacModernDetailActivity substitute = (AlmanacModernDetailActivity)target;
    substitute.targetPosition = substitute.getIntent().getIntExtra("targetPosition", substitute.targetPosition);
  }
}
