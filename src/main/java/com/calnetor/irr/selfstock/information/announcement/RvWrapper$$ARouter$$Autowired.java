/*
 * Fills the @Autowired field of an RvWrapper: inject casts the target to RvWrapper and sets its
 * mAnnounceService to the IAnnounceService that ARouter's navigation returns for that interface
 * type.
 */
package com.calnetor.irr.selfstock.information.announcement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceService;

public class RvWrapper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RvWrapper substitute = (RvWrapper)target;
    substitute.mAnnounceService = ARouter.getInstance().navigation(IAnnounceService.class);
  }
}
