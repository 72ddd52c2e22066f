/*
 * Fills CompanyMarketInfoView's mSelfStockService with the ISelfStockService that ARouter
 * resolves. It runs when the view's constructor calls ARouter.getInstance().inject(this), so the
 * field may be null if no provider is found.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.market;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class CompanyMarketInfoView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyMarketInfoView substitute = (CompanyMarketInfoView)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
