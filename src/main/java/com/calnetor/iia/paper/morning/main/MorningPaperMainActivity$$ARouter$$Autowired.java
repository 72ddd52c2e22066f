/*
 * Copies the "date" extra from the launching intent into MorningPaperMainActivity.mDateStr when
 * ARouter inject runs. It keeps the current value when the intent has no extras or that key is
 * missing.
 */
package com.calnetor.iia.paper.morning.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MorningPaperMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MorningPaperMainActivity substitute = (MorningPaperMainActivity)target;
    substitute.mDateStr = substitute.getIntent().getExtras() == null ? substitute.mDateStr : substitute.getIntent().getExtras().getString("date", substitute.mDateStr);
  }
}
