package com.calnetor.iia.stockmarket.stockselector;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route injector of StockSelectorActivity (/stockmarket/stock/filter): the extras of the route's
 * parameter map, "id" (long) into id_2, "tickers" and "cstmKeys" (String); a field keeps its value
 * when its extra is absent.
 */
public class StockSelectorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockSelectorActivity substitute = (StockSelectorActivity)target;
    substitute.id_2 = substitute.getIntent().getLongExtra("id", substitute.id_2);
    String tickers = substitute.getIntent().getStringExtra("tickers");
    if (tickers != null) {
      substitute.tickers = tickers;
    }
    String cstmKeys = substitute.getIntent().getStringExtra("cstmKeys");
    if (cstmKeys != null) {
      substitute.cstmKeys = cstmKeys;
    }
  }
}
