/*
 * Injects the popup's router-provided dependency: inject casts the target to RecyclerPopupWindow
 * and assigns the settings service that ARouter resolves by interface type.
 */
package com.calnetor.iia.robotmarket.main.stock.view.popup;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;

public class RecyclerPopupWindow$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecyclerPopupWindow substitute = (RecyclerPopupWindow)target;
    // The field is package-visible, so it can be written directly; RecyclerPopupWindow's
    // constructor calls inject before anything reads mService.
    substitute.mService = ARouter.getInstance().navigation(IRobotMarketSetService.class);
  }
}
