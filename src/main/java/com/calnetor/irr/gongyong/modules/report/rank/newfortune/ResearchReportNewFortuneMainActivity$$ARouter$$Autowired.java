/*
 * Copies the "bundle_tab_index" int extra from the target activity's launching intent into its
 * mIndex field, through ARouter's injector interface.
 */
package com.calnetor.irr.gongyong.modules.report.rank.newfortune;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResearchReportNewFortuneMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResearchReportNewFortuneMainActivity substitute = (ResearchReportNewFortuneMainActivity)target;
    // When the extra is absent, getIntExtra returns the field's current value, so mIndex keeps 0,
    // its default as an uninitialized int field.
    substitute.mIndex = substitute.getIntent().getIntExtra("bundle_tab_index", substitute.mIndex);
  }
}
