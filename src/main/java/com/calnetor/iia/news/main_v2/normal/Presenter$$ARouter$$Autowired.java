/*
 * Fills a Presenter's two @Autowired service fields by looking each one up by its interface class
 * through ARouter navigation. The Presenter constructor runs this via ARouter.inject(this).
 */
package com.calnetor.iia.news.main_v2.normal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mSubscribeService = ARouter.getInstance().navigation(INewsSubscribeService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
