/*
 * Sets the announce Presenter's @Autowired mService by looking up IAnnounceService through
 * ARouter. Presenter calls ARouter.inject(this) at the end of its constructor, and startRequest
 * returns early if the lookup left the field null.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.announce;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mService = ARouter.getInstance().navigation(IAnnounceService.class);
  }
}
