/*
 * Fills the area-rank Presenter's mStockTableService through an ARouter service lookup when
 * ARouter.getInstance().inject is called on that Presenter, as its constructor does.
 */
package com.calnetor.iia.stockmarket.marketv2.arearank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an area-rank Presenter; any other object makes the cast throw
    // ClassCastException.
    Presenter substitute = (Presenter)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);

  }
}
