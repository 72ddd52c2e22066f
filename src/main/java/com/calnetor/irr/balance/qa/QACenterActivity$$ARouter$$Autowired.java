/*
 * Sets QACenterActivity's defaultTab from the launch intent's "tab" string extra. With no extras,
 * or no "tab" key, defaultTab keeps the value it already had. This must run after the activity has
 * its intent and before defaultTab is read.
 */
package com.calnetor.irr.balance.qa;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QACenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QACenterActivity substitute = (QACenterActivity)target;
    substitute.defaultTab = substitute.getIntent().getExtras() == null ? substitute.defaultTab : substitute.getIntent().getExtras().getString("tab", substitute.defaultTab);
  }
}
