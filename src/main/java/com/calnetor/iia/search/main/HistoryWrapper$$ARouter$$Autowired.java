/*
 * Fills HistoryWrapper's @Autowired service fields by looking up each interface through ARouter
 * navigation. HistoryWrapper's constructor calls ARouter.inject(this) to trigger it, and
 * HistoryWrapper checks both services for null before using them.
 */
package com.calnetor.iia.search.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class HistoryWrapper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HistoryWrapper substitute = (HistoryWrapper)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
