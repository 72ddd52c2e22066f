/*
 * Fills SelfStockInformationActivity's fields when ARouter.inject is called on it. It looks up
 * ISelfStockService through ARouter and reads the "tab" int extra from the launching intent.
 */
package com.calnetor.irr.gongyong.modules.selfstock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class SelfStockInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfStockInformationActivity substitute = (SelfStockInformationActivity)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
    // The field's current value is the fallback, so an intent without "tab" keeps mTab at 0.
    substitute.mTab = substitute.getIntent().getIntExtra("tab", substitute.mTab);
  }
}
