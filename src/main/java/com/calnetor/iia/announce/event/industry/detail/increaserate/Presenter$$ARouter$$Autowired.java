/*
 * Sets a Presenter's mService by asking ARouter for the IAnnounceEventCategoryService
 * implementation. Presenter's constructor triggers this through ARouter.inject(this). It also
 * looks up a SerializationService and keeps it in its own field.
 */
package com.calnetor.iia.announce.event.industry.detail.increaserate;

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
    substitute.mService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
