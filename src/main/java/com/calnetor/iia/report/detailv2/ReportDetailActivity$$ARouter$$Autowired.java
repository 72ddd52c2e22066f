package com.calnetor.iia.report.detailv2;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the report detail's route extra when ARouter.inject runs: the report's id "id", a long as
 * the route table types it (a caller that passes it as text is read by the screen itself).
 */
public class ReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ReportDetailActivity substitute = (ReportDetailActivity) target;
    substitute.reportId = substitute.getIntent().getLongExtra("id", substitute.reportId);
  }
}
