package com.calnetor.iia.news.main_v2.flash.share;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injector called by ARouter's inject for NewsShareActivity: the flash item's time and text from
 * the route's extras.
 */
public class NewsShareActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    NewsShareActivity substitute = (NewsShareActivity)target;
    substitute.mNewsTime = substitute.getIntent().getLongExtra("mNewsTime", substitute.mNewsTime);
    substitute.mNewsContent = substitute.getIntent().getStringExtra("mNewsContent");
  }
}
