package com.calnetor.iia.stockmarket.marketv3.stock.financedetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route injector of FinanceDetailActivity (/stockmarket/detail/finance/detail): the extras of the
 * route's parameter map, "ticker" and "market" (String) and "tab" (int, the report shown first).
 */
public class FinanceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinanceDetailActivity substitute = (FinanceDetailActivity)target;
    substitute.mTicker = substitute.getIntent().getStringExtra("ticker");
    substitute.mMarket = substitute.getIntent().getStringExtra("market");
    substitute.mIndex = substitute.getIntent().getIntExtra("tab", substitute.mIndex);
  }
}
