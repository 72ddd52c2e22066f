/*
 * Fills Presenter's dependencies for ARouter. inject looks up the IAnnounceEventCategoryService
 * provider and assigns it straight to Presenter.mService. Presenter's constructor starts this
 * through ARouter.inject.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.increaseoverview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    // A direct field write, so mService must not be made private.
    substitute.mService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
