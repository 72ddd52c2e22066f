/*
 * Sets AnnounceFragment's @Autowired mAnnounceService by looking up IAnnounceService through
 * ARouter. The fragment runs this with ARouter.inject(this) at the start of onViewCreated, before
 * the field is read by click handling or row binding.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.announce;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceService;

public class AnnounceFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnnounceFragment substitute = (AnnounceFragment)target;
    substitute.mAnnounceService = ARouter.getInstance().navigation(IAnnounceService.class);
  }
}
