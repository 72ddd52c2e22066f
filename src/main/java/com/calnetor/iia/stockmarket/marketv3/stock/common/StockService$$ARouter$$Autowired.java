/*
 * When inject is called on a StockService, fills its stock-table and self-stock fields by looking
 * each interface up through ARouter navigation. StockService's constructor triggers this through
 * ARouter.inject, and the target must be a StockService or the cast fails.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class StockService$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockService substitute = (StockService)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
