/*
 * Looks up the stock table service through ARouter and writes it into the presenter's @Autowired
 * field. The presenter's constructor triggers this through ARouter inject, so the field is set
 * before any create or update request.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.remindcreation;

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
    substitute.mStockService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
