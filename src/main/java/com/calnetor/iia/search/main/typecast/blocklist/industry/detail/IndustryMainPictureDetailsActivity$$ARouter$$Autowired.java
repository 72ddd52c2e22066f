package com.calnetor.iia.search.main.typecast.blocklist.industry.detail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of IndustryMainPictureDetailsActivity, in the form arouter-compiler writes:
 * the industry entity, the dimension and the picture to open first.
 */
public class IndustryMainPictureDetailsActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    IndustryMainPictureDetailsActivity substitute = (IndustryMainPictureDetailsActivity)target;
    substitute.mEntityId = substitute.getIntent().getExtras() == null ? substitute.mEntityId : substitute.getIntent().getExtras().getString("entityId", substitute.mEntityId);
    substitute.mDimension = substitute.getIntent().getExtras() == null ? substitute.mDimension : substitute.getIntent().getExtras().getString("dimension", substitute.mDimension);
    substitute.mStartID = substitute.getIntent().getLongExtra("id", substitute.mStartID);
  }
}
