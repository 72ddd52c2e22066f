/*
 * Fills a Presenter's stock table service by looking up IStockTableService through ARouter;
 * Presenter triggers this through ARouter.inject in its constructor.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.mysettings;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    // Direct assignment needs mStockService to stay non-private; a target that is not a Presenter
    // makes the cast throw ClassCastException.
    substitute.mStockService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
