/*
 * Fills the activity's ISelfStockService field by asking ARouter for an implementation of that
 * interface. FinancialReportMainActivity reaches this through ARouter.getInstance().inject(this)
 * in its onCreate.
 */
package com.calnetor.iia.announce.financialreport.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

/**
 * The injector of FinancialReportMainActivity, as arouter-compiler writes it for its @Autowired
 * watch-list service.
 */
public class FinancialReportMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a FinancialReportMainActivity; any other object makes this cast throw
    // ClassCastException.
    FinancialReportMainActivity substitute = (FinancialReportMainActivity)target;
    // The field takes whatever navigation returns, so showSelfStocks checks it for null before
    // reading the watch list.
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
