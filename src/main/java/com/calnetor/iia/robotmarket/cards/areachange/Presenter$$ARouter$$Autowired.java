/*
 * Fills the presenter's three autowired services when ARouter injects it: the kline service into
 * mService, plus the stock-table and stock-market services, each taken from ARouter's navigation
 * by interface. The target is cast to Presenter, so another type throws ClassCastException; a
 * serialization service is also looked up into a field.
 */
package com.calnetor.iia.robotmarket.cards.areachange;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mService = ARouter.getInstance().navigation(IStockKlineService.class);
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mStockMarketService = ARouter.getInstance().navigation(IStockMarketService.class);
  }
}
