/*
 * Fills Presenter's mStockMarketService by looking up IStockMarketService through ARouter
 * navigation. ARouter runs inject when Presenter's constructor calls
 * ARouter.getInstance().inject(this), so that field has to stay non-private.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.tradedetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mStockMarketService = ARouter.getInstance().navigation(IStockMarketService.class);
  }
}
