/*
 * Fills the @Autowired fields of Presenter when ARouter injection runs on it. Each service field
 * gets whatever ARouter's navigation returns for that interface type. The target must be a
 * Presenter, or the cast throws ClassCastException.
 */
package com.calnetor.irr.selfstock.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    // Presenter leaves these fields package-private so this class, in the same package, can assign
    // them directly.
    substitute.mStockService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
