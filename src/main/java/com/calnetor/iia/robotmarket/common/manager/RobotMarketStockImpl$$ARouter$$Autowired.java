/*
 * Sets the two @Autowired service fields of RobotMarketStockImpl by looking each interface up in
 * the ARouter service registry; init triggers it through ARouter's inject right after creating the
 * Request client.
 */
package com.calnetor.iia.robotmarket.common.manager;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class RobotMarketStockImpl$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not a RobotMarketStockImpl.
    RobotMarketStockImpl substitute = (RobotMarketStockImpl)target;
    substitute.mService = ARouter.getInstance().navigation(IRobotMarketSetService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
