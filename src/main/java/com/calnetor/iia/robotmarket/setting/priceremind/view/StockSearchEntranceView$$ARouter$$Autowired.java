/*
 * Fills the service fields of a StockSearchEntranceView through ARouter. inject looks up
 * IStockMarketService and IStockTableService by class and assigns them to mService and
 * mTableService.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class StockSearchEntranceView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException when target is any other type.
    StockSearchEntranceView substitute = (StockSearchEntranceView)target;
    substitute.mService = ARouter.getInstance().navigation(IStockMarketService.class);
    substitute.mTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
