/*
 * Supplies a Presenter's injected dependency through ARouter. inject casts its target to Presenter
 * and fills its mApiService field with the IAnnounceEventCategoryService provider that ARouter
 * finds. It also looks up a SerializationService and keeps it in its own field.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a Presenter; any other object makes this cast throw ClassCastException.
    Presenter substitute = (Presenter)target;
    substitute.mApiService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
