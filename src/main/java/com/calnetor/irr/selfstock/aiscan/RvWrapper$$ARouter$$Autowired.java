package com.calnetor.irr.selfstock.aiscan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

/**
 * Sets RvWrapper's mSelfStockService by looking up ISelfStockService through ARouter; RvWrapper's
 * constructor calls ARouter inject, so the service is available when rows bind.
 */
public class RvWrapper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RvWrapper substitute = (RvWrapper)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
