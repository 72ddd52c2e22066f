package com.calnetor.iia.news.stockclue.main;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injector called by ARouter's inject for StockClueMainActivity: the route's extras "ticker",
 * "name" and "time" (kept as they are when absent).
 */
public class StockClueMainActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    StockClueMainActivity substitute = (StockClueMainActivity)target;
    if (substitute.getIntent().hasExtra("ticker")) {
      substitute.ticker = substitute.getIntent().getStringExtra("ticker");
    }
    if (substitute.getIntent().hasExtra("name")) {
      substitute.name = substitute.getIntent().getStringExtra("name");
    }
    substitute.time = substitute.getIntent().getIntExtra("time", substitute.time);
  }
}
