/*
 * Fills the @Autowired field of EventFactorCardView. inject sets mApiService to the
 * IAnnounceEventCategoryService that ARouter's navigation resolves by interface, and runs when the
 * card calls ARouter.getInstance().inject(this).
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.attribution.factor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class EventFactorCardView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not an EventFactorCardView.
    EventFactorCardView substitute = (EventFactorCardView)target;
    substitute.mApiService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
