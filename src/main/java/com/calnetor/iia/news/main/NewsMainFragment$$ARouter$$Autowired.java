/*
 * Fills the @Autowired mNewsService field of a NewsMainFragment with the INewsService that ARouter
 * looks up by interface. inject casts its argument, so passing any other object type throws
 * ClassCastException.
 */
package com.calnetor.iia.news.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.news.INewsService;

public class NewsMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsMainFragment substitute = (NewsMainFragment)target;
    substitute.mNewsService = ARouter.getInstance().navigation(INewsService.class);
  }
}
