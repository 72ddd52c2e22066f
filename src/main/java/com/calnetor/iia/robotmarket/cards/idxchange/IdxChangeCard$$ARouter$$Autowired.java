/*
 * Fills the @Autowired IStockTableService field of an IdxChangeCard. The card's constructor calls
 * ARouter's inject(this), which reaches inject here; it casts the target and looks the service up
 * through ARouter navigation.
 */
package com.calnetor.iia.robotmarket.cards.idxchange;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class IdxChangeCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IdxChangeCard substitute = (IdxChangeCard)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
