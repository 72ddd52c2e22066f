package com.calnetor.iia.search.main.typecast.blocklist.estate.land.more;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of EstateLandMoreActivity, in the form arouter-compiler writes: the ticker.
 */
public class EstateLandMoreActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    EstateLandMoreActivity substitute = (EstateLandMoreActivity)target;
    substitute.mTicker = substitute.getIntent().getExtras() == null ? substitute.mTicker : substitute.getIntent().getExtras().getString("ticker", substitute.mTicker);
  }
}
