/*
 * Fills the two @Autowired service fields of UpDownStopCard by looking each interface up in the
 * ARouter service registry; the card's constructor triggers it through ARouter's inject, so both
 * fields are set before any holder uses them.
 */
package com.calnetor.iia.robotmarket.cards.updownstop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class UpDownStopCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not an UpDownStopCard.
    UpDownStopCard substitute = (UpDownStopCard)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mService = ARouter.getInstance().navigation(IStockKlineService.class);
  }
}
