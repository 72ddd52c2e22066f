/*
 * Fills the @Autowired field of an InvestmentTrailCard by looking up IPaperJumpOutService in
 * ARouter's service registry.
 */
package com.calnetor.iia.paper.morning.main.investtrail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService;

public class InvestmentTrailCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvestmentTrailCard substitute = (InvestmentTrailCard)target;
    // The target is cast unchecked, so inject must only be given an InvestmentTrailCard.
    substitute.mJumpOutService = ARouter.getInstance().navigation(IPaperJumpOutService.class);
  }
}
