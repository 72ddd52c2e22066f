/*
 * Fills a Presenter's mApiService by looking up IAnnounceEventCategoryService through the ARouter
 * instance whenever inject is called with that Presenter.
 */
package com.calnetor.iia.announce.event.industry.detail.industrybrief;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a Presenter, or this cast throws ClassCastException before any field is
    // set.
    Presenter substitute = (Presenter)target;
    substitute.mApiService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
