package com.calnetor.iia.search.main.typecast.blocklist.pictureone.detail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of PictureOneDetailActivity, in the form arouter-compiler writes: the
 * report's pictures (extra dataInfo) and the one shown first (extra index).
 */
public class PictureOneDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    PictureOneDetailActivity substitute = (PictureOneDetailActivity)target;
    substitute.mPictureInfo = substitute.getIntent().getParcelableExtra("dataInfo");
    substitute.mDefaultIndex = substitute.getIntent().getIntExtra("index", substitute.mDefaultIndex);
  }
}
