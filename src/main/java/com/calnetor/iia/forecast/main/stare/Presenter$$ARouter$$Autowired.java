/*
 * Fills the three service fields of a Presenter by looking up each interface through the ARouter
 * singleton, so that the Presenter can call them. The Presenter constructor starts this by calling
 * ARouter inject on itself.
 */
package com.calnetor.iia.forecast.main.stare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be a Presenter; any other object throws ClassCastException
    // here, before any field is set.
    Presenter substitute = (Presenter)target;
    // The three lookups are independent, so one missing service does not stop the others from
    // being assigned.
    substitute.selfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
    substitute.mKlineService = ARouter.getInstance().navigation(IStockKlineService.class);
    substitute.mApiService = ARouter.getInstance().navigation(IRobotMarketStockService.class);
  }
}
