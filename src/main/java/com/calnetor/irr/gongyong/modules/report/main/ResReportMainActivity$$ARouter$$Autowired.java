/*
 * When ARouter injects into ResReportMainActivity, copies the int "tab" intent extra into its tab
 * field, keeping the field's current value if the extra is absent.
 */
package com.calnetor.irr.gongyong.modules.report.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResReportMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResReportMainActivity substitute = (ResReportMainActivity)target;
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
  }
}
