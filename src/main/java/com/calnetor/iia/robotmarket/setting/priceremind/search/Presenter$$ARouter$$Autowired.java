/*
 * Looks up the stock table service and the self-selected stock service through ARouter and writes
 * them into the search presenter's @Autowired fields. The presenter's constructor calls this, and
 * its click and delete handlers check the stock table service for null before using it.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
