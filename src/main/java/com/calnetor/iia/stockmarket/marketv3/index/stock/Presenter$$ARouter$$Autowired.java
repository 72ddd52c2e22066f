/*
 * Fills in a presenter's dependencies: inject looks up the stock service through ARouter and
 * stores it in the presenter's mStockService field, which the presenter later calls for each
 * polling request.
 */
package com.calnetor.iia.stockmarket.marketv3.index.stock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mStockService = ARouter.getInstance().navigation(IStockService.class);
  }
}
