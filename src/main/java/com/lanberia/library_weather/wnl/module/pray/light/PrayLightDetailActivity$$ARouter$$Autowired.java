/*
 * Copies the "wish_id" and "from" int extras of the launching intent into a
 * PrayLightDetailActivity's fields. If an extra is absent, the field keeps its current value,
 * because that value is passed as the default to getIntExtra.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightDetailActivity substitute = (PrayLightDetailActivity)target;
    substitute.wishId = substitute.getIntent().getIntExtra("wish_id", substitute.wishId);
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
