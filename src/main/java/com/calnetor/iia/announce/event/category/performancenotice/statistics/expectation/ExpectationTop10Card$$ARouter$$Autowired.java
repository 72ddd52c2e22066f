/*
 * Fills the @Autowired field of ExpectationTop10Card. inject looks up an
 * IAnnounceEventCategoryService through ARouter and assigns it to the card's mService. The card
 * calls ARouter inject on itself in onViewCreated, before any request can use the service.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.expectation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class ExpectationTop10Card$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExpectationTop10Card substitute = (ExpectationTop10Card)target;
    substitute.mService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
