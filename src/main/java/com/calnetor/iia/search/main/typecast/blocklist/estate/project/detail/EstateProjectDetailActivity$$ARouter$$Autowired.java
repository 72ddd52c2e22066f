package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of EstateProjectDetailActivity, in the form arouter-compiler writes: the project (a parcelable, route extra "estateInfo").
 */
public class EstateProjectDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    EstateProjectDetailActivity substitute = (EstateProjectDetailActivity)target;
    substitute.mProjectBean = substitute.getIntent().getParcelableExtra("estateInfo");
  }
}
