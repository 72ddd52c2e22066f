/*
 * ARouter injector for FollowTabActivity. It copies the "bundle_tab_index" int extra into
 * mTabIndex and keeps the field's current value when the extra is absent.
 */
package com.calnetor.irr.gongyong.modules.report.follow.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowTabActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowTabActivity substitute = (FollowTabActivity)target;
    substitute.mTabIndex = substitute.getIntent().getIntExtra("bundle_tab_index", substitute.mTabIndex);
  }
}
