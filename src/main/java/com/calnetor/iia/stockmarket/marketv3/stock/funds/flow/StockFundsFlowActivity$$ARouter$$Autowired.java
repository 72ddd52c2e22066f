package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injects the extras of the route /stock/funds/flow into StockFundsFlowActivity: a missing extra keeps the field's default.
 */
public class StockFundsFlowActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    StockFundsFlowActivity substitute = (StockFundsFlowActivity)target;
    substitute.ticker = substitute.getIntent().getExtras() == null ? substitute.ticker : substitute.getIntent().getExtras().getString("ticker", substitute.ticker);
  }
}
