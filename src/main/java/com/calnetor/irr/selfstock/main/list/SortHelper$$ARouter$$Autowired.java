/*
 * Runs ARouter field injection for a SortHelper, casting the target and setting its market-socket
 * and self-stock services by interface lookup; it also looks up a SerializationService and stores
 * it in its own field.
 */
package com.calnetor.irr.selfstock.main.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.selfstock.main.list.service.IStockMarketSocketService;

public class SortHelper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a SortHelper; any other object throws ClassCastException
    // here.
    SortHelper substitute = (SortHelper)target;
    substitute.mMarketSocketService = ARouter.getInstance().navigation(IStockMarketSocketService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
