/*
 * Fills the Presenter's @Autowired subscription service field by asking ARouter for an
 * INewsSubscribeService. The Presenter constructor runs it via inject(this), and every Presenter
 * method that uses the service first checks it for null.
 */
package com.calnetor.iia.news.custom.splash;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mSubscribeService = ARouter.getInstance().navigation(INewsSubscribeService.class);
  }
}
