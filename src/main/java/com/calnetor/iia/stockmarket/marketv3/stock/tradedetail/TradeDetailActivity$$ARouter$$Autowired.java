package com.calnetor.iia.stockmarket.marketv3.stock.tradedetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route injector of TradeDetailActivity (/stockmarket/detail/orderdetail): the String extra
 * "secId" of the route's parameter map into mStockSecId.
 */
public class TradeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeDetailActivity substitute = (TradeDetailActivity)target;
    substitute.mStockSecId = substitute.getIntent().getStringExtra("secId");
  }
}
