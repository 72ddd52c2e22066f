/*
 * Fills Presenter's report-service field by looking up IReportService through ARouter, when the
 * Presenter constructor calls ARouter's inject.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.report.IReportService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    // Assigns the field directly, which is why mReportService in Presenter has package visibility.
    substitute.mReportService = ARouter.getInstance().navigation(IReportService.class);
  }
}
