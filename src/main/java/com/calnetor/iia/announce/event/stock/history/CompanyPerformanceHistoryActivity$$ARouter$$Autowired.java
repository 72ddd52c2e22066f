/*
 * inject copies the target activity's Intent extras into its fields. Each field keeps its current
 * value when its extra is missing. The two Strings come from the extras bundle, and subType comes
 * from an int extra.
 */
package com.calnetor.iia.announce.event.stock.history;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The route injector of CompanyPerformanceHistoryActivity, as arouter-compiler writes it for the
 * extras of /announce_event/category/performance/history: ticker, stockName (Strings), subType (int).
 */
public class CompanyPerformanceHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyPerformanceHistoryActivity substitute = (CompanyPerformanceHistoryActivity)target;
    // getExtras() is null when the Intent has no extras, hence the check. getString then falls
    // back to the current mTicker.
    substitute.mTicker = substitute.getIntent().getExtras() == null ? substitute.mTicker : substitute.getIntent().getExtras().getString("ticker", substitute.mTicker);
    // The extra named stockName fills mTickerName.
    substitute.mTickerName = substitute.getIntent().getExtras() == null ? substitute.mTickerName : substitute.getIntent().getExtras().getString("stockName", substitute.mTickerName);
    // getIntExtra needs no null check: a missing extra, or no extras at all, yields the current
    // mSubType.
    substitute.mSubType = substitute.getIntent().getIntExtra("subType", substitute.mSubType);
  }
}
