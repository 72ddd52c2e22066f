/*
 * Fills AreaChangeCard's autowired stock-table service when ARouter injects the card. The target
 * is cast to AreaChangeCard, so another type throws ClassCastException, and the service returned
 * by ARouter's navigation is assigned; a serialization service is also looked up into a field.
 */
package com.calnetor.iia.robotmarket.cards.areachange;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class AreaChangeCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AreaChangeCard substitute = (AreaChangeCard)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
