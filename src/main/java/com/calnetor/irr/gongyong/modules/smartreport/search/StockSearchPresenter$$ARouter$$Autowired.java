/*
 * Fills StockSearchPresenter's @Autowired field. When the presenter calls
 * ARouter.getInstance().inject(this), ARouter reaches this class, which looks up
 * IStockTableService through ARouter's navigation and assigns it to mTableService.
 */
package com.calnetor.irr.gongyong.modules.smartreport.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class StockSearchPresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockSearchPresenter substitute = (StockSearchPresenter)target;
    // The field must stay non-private, since it is assigned directly from this class.
    substitute.mTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
