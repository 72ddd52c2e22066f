/*
 * Fills the @Autowired service field of a BigOrderCard. The card's constructor calls ARouter's
 * inject(this), which reaches inject here; it casts the target and looks up IStockTableService
 * through ARouter navigation.
 */
package com.calnetor.iia.robotmarket.cards.bigorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class BigOrderCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigOrderCard substitute = (BigOrderCard)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
