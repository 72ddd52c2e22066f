package com.calnetor.irr.balance.qa;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the stock picker's limit ("max_count", an int) and the stocks already chosen ("ref_stocks",
 * their JSON) when SelectRefStocksActivity calls ARouter.inject, as the route table declares them;
 * a missing extra leaves the field as it was.
 */
public class SelectRefStocksActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectRefStocksActivity substitute = (SelectRefStocksActivity)target;
    substitute.maxCount = substitute.getIntent().getIntExtra("max_count", substitute.maxCount);
    substitute.refStocks = substitute.getIntent().getExtras() == null ? substitute.refStocks : substitute.getIntent().getExtras().getString("ref_stocks", substitute.refStocks);
  }
}
