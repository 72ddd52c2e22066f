/*
 * Copies the industry, ticker, updateDate and score extras of the launching intent into
 * IndustryDetailActivity's fields, reading each extra as a String.
 */
package com.calnetor.iia.stockmarket.industry.detail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injects the extras of the route /rotation/industry/detail into IndustryDetailActivity: a missing extra keeps the field's default.
 */
public class IndustryDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    IndustryDetailActivity substitute = (IndustryDetailActivity)target;
    // getExtras is called again for each field, and a null bundle leaves every field unchanged. An
    // extra of another type also yields the field's current value, because getString returns its
    // default when no String is mapped.
    substitute.industry = substitute.getIntent().getExtras() == null ? substitute.industry : substitute.getIntent().getExtras().getString("industry", substitute.industry);
    substitute.ticker = substitute.getIntent().getExtras() == null ? substitute.ticker : substitute.getIntent().getExtras().getString("ticker", substitute.ticker);
    substitute.updateDate = substitute.getIntent().getExtras() == null ? substitute.updateDate : substitute.getIntent().getExtras().getString("updateDate", substitute.updateDate);
    substitute.score = substitute.getIntent().getExtras() == null ? substitute.score : substitute.getIntent().getExtras().getString("score", substitute.score);
  }
}
