/*
 * Supplies the injected field of SegTabLayout through ARouter: inject casts the target to
 * SegTabLayout and asks the router for the IRobotMarketSetService implementation, which it stores
 * in the package-visible mService field.
 */
package com.calnetor.iia.robotmarket.main.stock.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;

public class SegTabLayout$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SegTabLayout substitute = (SegTabLayout)target;
    substitute.mService = ARouter.getInstance().navigation(IRobotMarketSetService.class);
  }
}
