/*
 * Fills StockAddDialog's service field by looking up ISelfStockService through ARouter when
 * ARouter's inject is called with the dialog.
 */
package com.calnetor.irr.selfstock.common.view.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class StockAddDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockAddDialog substitute = (StockAddDialog)target;
    // Assigns the field directly, which is why mSelfStockService in the dialog is not private.
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
