package com.calnetor.iia.search.main.typecast.blocklist.car.detail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of MainCarModelDetailActivity, in the form arouter-compiler writes: the car model (a parcelable, route extra "carInfo").
 */
public class MainCarModelDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    MainCarModelDetailActivity substitute = (MainCarModelDetailActivity)target;
    substitute.mInfoBean = substitute.getIntent().getParcelableExtra("carInfo");
  }
}
