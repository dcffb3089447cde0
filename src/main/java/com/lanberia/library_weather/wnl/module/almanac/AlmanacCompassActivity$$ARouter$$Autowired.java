/*
 * Copies the "type" and "dateType" int extras from the launching intent into the compass
 * activity's fields. Each field's current value is the default, so a missing extra leaves the
 * declared initial value in place.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlmanacCompassActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlmanacCompassActivity substitute = (AlmanacCompassActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.dateType = substitute.getIntent().getIntExtra("dateType", substitute.dateType);
  }
}
