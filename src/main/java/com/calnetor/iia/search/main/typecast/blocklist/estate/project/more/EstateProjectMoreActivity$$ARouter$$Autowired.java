package com.calnetor.iia.search.main.typecast.blocklist.estate.project.more;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of EstateProjectMoreActivity, in the form arouter-compiler writes: the ticker (route extra "ticker", as the route table and the estate box name it).
 */
public class EstateProjectMoreActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    EstateProjectMoreActivity substitute = (EstateProjectMoreActivity)target;
    substitute.mTicker = substitute.getIntent().getExtras() == null ? substitute.mTicker : substitute.getIntent().getExtras().getString("ticker", substitute.mTicker);
  }
}
