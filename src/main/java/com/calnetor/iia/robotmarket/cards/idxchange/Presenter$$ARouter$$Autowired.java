/*
 * Fills the three @Autowired services of a Presenter. The presenter's constructor calls ARouter's
 * inject(this), which reaches inject here; it casts the target and looks up the kline, market and
 * stock table services through ARouter navigation. This happens before any request method can run.
 */
package com.calnetor.iia.robotmarket.cards.idxchange;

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
    substitute.mStockMarketService = ARouter.getInstance().navigation(IStockMarketService.class);
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
