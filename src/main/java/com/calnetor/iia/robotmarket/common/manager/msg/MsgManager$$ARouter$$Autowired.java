/*
 * Fills the two @Autowired service fields of MsgManager by asking the ARouter singleton for an
 * IStockTableService and an IRobotMarketSetService, and also fetches ARouter's
 * SerializationService into its own field.
 */
package com.calnetor.iia.robotmarket.common.manager.msg;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class MsgManager$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Only a MsgManager may be passed, since any other object fails this cast with
    // ClassCastException; MsgManager's constructor reaches this through ARouter's inject.
    MsgManager substitute = (MsgManager)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSetService = ARouter.getInstance().navigation(IRobotMarketSetService.class);
  }
}
