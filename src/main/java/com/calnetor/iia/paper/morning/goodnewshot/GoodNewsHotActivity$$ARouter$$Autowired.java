/*
 * Fills GoodNewsHotActivity's injected fields when ARouter.inject is called on it. The two strings
 * come from the launching intent's extras, and the stock table service is looked up through
 * ARouter navigation.
 */
package com.calnetor.iia.paper.morning.goodnewshot;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class GoodNewsHotActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodNewsHotActivity substitute = (GoodNewsHotActivity)target;
    // When the intent has no extras, or lacks the key, the field keeps whatever value it already
    // held.
    substitute.secId = substitute.getIntent().getExtras() == null ? substitute.secId : substitute.getIntent().getExtras().getString("secId", substitute.secId);
    substitute.date = substitute.getIntent().getExtras() == null ? substitute.date : substitute.getIntent().getExtras().getString("date", substitute.date);
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
