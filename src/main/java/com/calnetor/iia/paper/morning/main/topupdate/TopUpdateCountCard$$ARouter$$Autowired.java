/*
 * Fills a TopUpdateCountCard's dependencies when ARouter's inject is called on the card. It
 * fetches a SerializationService and assigns mJumpOutService by looking up IPaperJumpOutService
 * through ARouter.
 */
package com.calnetor.iia.paper.morning.main.topupdate;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService;

public class TopUpdateCountCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a TopUpdateCountCard, or this cast throws.
    TopUpdateCountCard substitute = (TopUpdateCountCard)target;
    substitute.mJumpOutService = ARouter.getInstance().navigation(IPaperJumpOutService.class);
  }
}
