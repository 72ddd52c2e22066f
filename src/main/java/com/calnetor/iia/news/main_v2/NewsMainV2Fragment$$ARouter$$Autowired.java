/*
 * Fills the two @Autowired fields of a NewsMainV2Fragment, mSubscribeService and then
 * mNewsService, with services that ARouter looks up by interface. The argument is cast, so passing
 * anything other than a NewsMainV2Fragment throws ClassCastException.
 */
package com.calnetor.iia.news.main_v2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.news.INewsService;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;

public class NewsMainV2Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsMainV2Fragment substitute = (NewsMainV2Fragment)target;
    substitute.mSubscribeService = ARouter.getInstance().navigation(INewsSubscribeService.class);
    substitute.mNewsService = ARouter.getInstance().navigation(INewsService.class);
  }
}
