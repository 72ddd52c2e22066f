/*
 * Fills RvWrapper's @Autowired socket-service field by looking up IStockMarketSocketService
 * through ARouter whenever inject is handed an RvWrapper.
 */
package com.calnetor.irr.selfstock.main.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.selfstock.main.list.service.IStockMarketSocketService;

public class RvWrapper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not an RvWrapper.
    RvWrapper substitute = (RvWrapper)target;
    substitute.mMarketSocketService = ARouter.getInstance().navigation(IStockMarketSocketService.class);
  }
}
