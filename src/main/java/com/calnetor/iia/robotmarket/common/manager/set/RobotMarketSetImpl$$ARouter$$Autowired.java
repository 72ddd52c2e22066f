/*
 * Fills RobotMarketSetImpl's mSelfStockService by asking the ARouter singleton for an
 * ISelfStockService, and also fetches ARouter's SerializationService into its own field.
 */
package com.calnetor.iia.robotmarket.common.manager.set;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class RobotMarketSetImpl$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Only a RobotMarketSetImpl may be passed; RobotMarketSetImpl.init reaches this through
    // ARouter's inject.
    RobotMarketSetImpl substitute = (RobotMarketSetImpl)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
