/*
 * Fills the Presenter's three service fields by looking each one up in ARouter by its interface
 * class. Presenter's constructor triggers this through ARouter.inject, so the fields are set
 * before start runs.
 */
package com.calnetor.iia.robotmarket.main.stock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Because of this cast, target must be a Presenter; any other object throws
    // ClassCastException.
    Presenter substitute = (Presenter)target;
    substitute.mService = ARouter.getInstance().navigation(IRobotMarketSetService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
    substitute.mMarketStockService = ARouter.getInstance().navigation(IRobotMarketStockService.class);
  }
}
