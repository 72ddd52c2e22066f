/*
 * Fills StockPoolEditActivity's autowired service field when ARouter.inject is called on that
 * activity, resolving ISelfStockService through ARouter's service lookup.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class StockPoolEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes inject is only ever handed a StockPoolEditActivity; any other target throws
    // ClassCastException before the field is set.
    StockPoolEditActivity substitute = (StockPoolEditActivity)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
