package com.calnetor.iia.news.custom.splash;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injector called by ARouter's inject for SplashSubscribeActivity: the main activity's class name
 * from the route's extra appMainActivity.
 */
public class SplashSubscribeActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    SplashSubscribeActivity substitute = (SplashSubscribeActivity)target;
    substitute.mAppMainActivity = substitute.getIntent().getStringExtra("appMainActivity");
  }
}
