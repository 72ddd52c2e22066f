package com.calnetor.iia.report.search;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Fills the report search's route extra when ARouter.inject runs: "showResult" (a boolean, as the
 * route table types it), which opens the screen on the results instead of the search history.
 */
public class ReportSearchMainActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ReportSearchMainActivity substitute = (ReportSearchMainActivity) target;
    substitute.showResult = substitute.getIntent().getBooleanExtra("showResult", substitute.showResult);
  }
}
