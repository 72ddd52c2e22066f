/*
 * Fills the three @Autowired service fields of a Presenter, fetching each interface through
 * ARouter's navigation. Presenter's constructor triggers this through ARouter.inject(this). The
 * target is cast to Presenter without a check, so passing any other object throws
 * ClassCastException.
 */
package com.calnetor.iia.robotmarket.main.area;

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
    Presenter substitute = (Presenter)target;
    substitute.mStockService = ARouter.getInstance().navigation(ISelfStockService.class);
    substitute.mKlineService = ARouter.getInstance().navigation(IStockKlineService.class);
    substitute.mApiService = ARouter.getInstance().navigation(IRobotMarketStockService.class);
  }
}
