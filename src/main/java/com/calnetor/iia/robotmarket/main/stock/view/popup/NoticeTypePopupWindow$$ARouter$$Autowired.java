/*
 * ARouter injector for NoticeTypePopupWindow: inject looks up IRobotMarketSetService through
 * ARouter and stores it in the target's mService, and it also fetches SerializationService into
 * its own field.
 */
package com.calnetor.iia.robotmarket.main.stock.view.popup;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;

public class NoticeTypePopupWindow$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoticeTypePopupWindow substitute = (NoticeTypePopupWindow)target;
    substitute.mService = ARouter.getInstance().navigation(IRobotMarketSetService.class);
  }
}
