/*
 * Copies the "light_mode" int extra of the current intent into a PrayLightListActivity's
 * lightMode. If the extra is absent, lightMode keeps its current value, which is passed as the
 * default.
 */
package com.lanberia.library_weather.wnl.module.pray.light;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayLightListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayLightListActivity substitute = (PrayLightListActivity)target;
    substitute.lightMode = substitute.getIntent().getIntExtra("light_mode", substitute.lightMode);
  }
}
