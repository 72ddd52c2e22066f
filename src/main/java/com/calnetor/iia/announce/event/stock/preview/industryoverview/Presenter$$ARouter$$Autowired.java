/*
 * Fills the industry Presenter's mService field with the IAnnounceEventCategoryService
 * implementation that ARouter looks up by interface. Presenter's constructor calls
 * ARouter.getInstance().inject(this), which runs this code, so mService is ready before request()
 * uses it.
 */
package com.calnetor.iia.announce.event.stock.preview.industryoverview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class Presenter$$ARouter$$Autowired implements com.alibaba.android.arouter.facade.template.ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
