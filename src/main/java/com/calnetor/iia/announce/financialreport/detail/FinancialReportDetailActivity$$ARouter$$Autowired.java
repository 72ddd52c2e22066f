/*
 * Fills the activity's fields when ARouter injects it. Each of the four string fields is read from
 * the launching intent's extras by its key, and the two service fields are looked up from ARouter
 * by their interface. When the intent has no extras bundle, the string fields keep whatever value
 * they already held.
 */
package com.calnetor.iia.announce.financialreport.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class FinancialReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FinancialReportDetailActivity substitute = (FinancialReportDetailActivity)target;
    // The current field value is passed as the default, so a missing key leaves the field
    // unchanged. For example, with no "ticker" extra, a ticker set earlier stays as it was.
    substitute.mTicker = substitute.getIntent().getExtras() == null ? substitute.mTicker : substitute.getIntent().getExtras().getString("ticker", substitute.mTicker);
    substitute.mStockName = substitute.getIntent().getExtras() == null ? substitute.mStockName : substitute.getIntent().getExtras().getString("stockName", substitute.mStockName);
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
    substitute.mYear = substitute.getIntent().getExtras() == null ? substitute.mYear : substitute.getIntent().getExtras().getString("year", substitute.mYear);
    substitute.mReportType = substitute.getIntent().getExtras() == null ? substitute.mReportType : substitute.getIntent().getExtras().getString("reportType", substitute.mReportType);
  }
}
