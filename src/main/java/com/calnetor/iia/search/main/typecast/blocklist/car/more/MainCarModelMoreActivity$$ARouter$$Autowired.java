package com.calnetor.iia.search.main.typecast.blocklist.car.more;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of MainCarModelMoreActivity, in the form arouter-compiler writes: the maker's party id (route extra "partyId").
 */
public class MainCarModelMoreActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    MainCarModelMoreActivity substitute = (MainCarModelMoreActivity)target;
    substitute.mPartyId = substitute.getIntent().getExtras() == null ? substitute.mPartyId : substitute.getIntent().getExtras().getString("partyId", substitute.mPartyId);
  }
}
