package com.calnetor.iia.search.main.typecast.blocklist.none.reportdata.detail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of ResearchDataPictureActivity, in the form arouter-compiler writes: the
 * report data row whose picture is shown (extra dataInfo, as the route table declares).
 */
public class ResearchDataPictureActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    ResearchDataPictureActivity substitute = (ResearchDataPictureActivity)target;
    substitute.mPictureInfo = substitute.getIntent().getParcelableExtra("dataInfo");
  }
}
