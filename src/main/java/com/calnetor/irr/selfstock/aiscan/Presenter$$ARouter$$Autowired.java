package com.calnetor.irr.selfstock.aiscan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

/**
 * Fills Presenter's two service fields by looking up each service type through ARouter when inject
 * receives a Presenter. Presenter's constructor calls ARouter inject, so the services are set
 * before any request; a target of any other type fails the cast.
 */
public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSelfStockSservice = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
