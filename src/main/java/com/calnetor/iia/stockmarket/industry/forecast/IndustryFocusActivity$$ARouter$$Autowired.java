package com.calnetor.iia.stockmarket.industry.forecast;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injects the extras of the route /rotation/industry/main into IndustryFocusActivity: a missing extra keeps the field's default.
 */
public class IndustryFocusActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    IndustryFocusActivity substitute = (IndustryFocusActivity)target;
    substitute.tab = substitute.getIntent().getExtras() == null ? substitute.tab : substitute.getIntent().getExtras().getString("tab", substitute.tab);
  }
}
