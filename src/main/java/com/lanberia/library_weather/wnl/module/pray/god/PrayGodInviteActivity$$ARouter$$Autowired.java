/*
 * Copies the "god_code" string and "from" int extras of a PrayGodInviteActivity's intent into its
 * godCode and from fields, leaving a field at its current value when its extra is absent.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrayGodInviteActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrayGodInviteActivity substitute = (PrayGodInviteActivity)target;
    // getExtras() can be null, so it is checked before reading god_code. getIntExtra needs no such
    // check.
    substitute.godCode = substitute.getIntent().getExtras() == null ? substitute.godCode : substitute.getIntent().getExtras().getString("god_code", substitute.godCode);
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
