package com.calnetor.iia.news.detail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injector called by ARouter's inject for NewsDetailActivity: the news id from the route's extra
 * "id".
 */
public class NewsDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    NewsDetailActivity substitute = (NewsDetailActivity)target;
    substitute.mNewsId = substitute.getIntent().getStringExtra("id");
  }
}
