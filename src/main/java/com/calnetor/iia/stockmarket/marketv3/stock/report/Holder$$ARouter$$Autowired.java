/*
 * Fills Holder's report-service field by looking up IReportService through ARouter, when Holder
 * calls ARouter's inject on itself.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.report.IReportService;

public class Holder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Holder substitute = (Holder)target;
    // Writes the field directly, so mReportService in Holder must stay non-private.
    substitute.mReportService = ARouter.getInstance().navigation(IReportService.class);
  }
}
