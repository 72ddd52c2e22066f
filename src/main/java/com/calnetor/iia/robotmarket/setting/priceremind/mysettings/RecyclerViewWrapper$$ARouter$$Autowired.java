/*
 * Fills a RecyclerViewWrapper's quote service by looking up IStockMarketService through ARouter;
 * the wrapper triggers this through ARouter.inject at the end of its constructor.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.mysettings;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;

public class RecyclerViewWrapper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecyclerViewWrapper substitute = (RecyclerViewWrapper)target;
    // Assigns the field directly, so mService must stay non-private in the same package.
    substitute.mService = ARouter.getInstance().navigation(IStockMarketService.class);
  }
}
