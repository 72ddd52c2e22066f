package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.more;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of MonthOperateMoreActivity, in the form arouter-compiler writes: the ticker (route extra "ticker", as the route table and the month-operate box name it).
 */
public class MonthOperateMoreActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    MonthOperateMoreActivity substitute = (MonthOperateMoreActivity)target;
    substitute.mTicker = substitute.getIntent().getExtras() == null ? substitute.mTicker : substitute.getIntent().getExtras().getString("ticker", substitute.mTicker);
  }
}
