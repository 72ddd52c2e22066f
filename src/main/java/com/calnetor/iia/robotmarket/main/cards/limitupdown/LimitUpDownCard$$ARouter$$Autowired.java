/*
 * Fills LimitUpDownCard's two service fields by looking each up through ARouter; the card's
 * constructor calls ARouter inject, which runs this.
 */
package com.calnetor.iia.robotmarket.main.cards.limitupdown;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class LimitUpDownCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a LimitUpDownCard, or this cast throws ClassCastException.
    LimitUpDownCard substitute = (LimitUpDownCard)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mService = ARouter.getInstance().navigation(IStockKlineService.class);
  }
}
