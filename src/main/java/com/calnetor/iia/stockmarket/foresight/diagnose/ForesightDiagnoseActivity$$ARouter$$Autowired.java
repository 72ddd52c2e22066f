package com.calnetor.iia.stockmarket.foresight.diagnose;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injects the extras of the route /rrpforesigth/diagnose into ForesightDiagnoseActivity: a missing extra keeps the field's default.
 */
public class ForesightDiagnoseActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    ForesightDiagnoseActivity substitute = (ForesightDiagnoseActivity)target;
    substitute.ticker = substitute.getIntent().getExtras() == null ? substitute.ticker : substitute.getIntent().getExtras().getString("ticker", substitute.ticker);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
  }
}
