package com.calnetor.iia.announce.financialreport.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

/**
 * The route injector of StockSearchActivity, as arouter-compiler writes it for its @Autowired
 * fields: the boolean extra shouldClose of /announce/event/financial/report/search and the stock
 * table service.
 */
public class StockSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockSearchActivity substitute = (StockSearchActivity)target;
    substitute.mShouldClose = substitute.getIntent().getBooleanExtra("shouldClose", substitute.mShouldClose);
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
