/*
 * Looks up IAnnounceEventCategoryService through ARouter and assigns it to the target Presenter's
 * mAnnounceService when Presenter's constructor calls ARouter.inject; a target that is not a
 * Presenter fails the cast.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.marketbrief;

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
    substitute.mAnnounceService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
