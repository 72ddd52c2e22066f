/*
 * Fills Presenter's @Autowired service field through ARouter: inject looks up
 * IAnnounceEventCategoryService by its interface and assigns it to the target's mService field.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.prejoyrate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a Presenter, or this cast throws ClassCastException.
    Presenter substitute = (Presenter)target;
    substitute.mService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
