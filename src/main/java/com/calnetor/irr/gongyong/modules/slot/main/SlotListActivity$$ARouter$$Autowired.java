/*
 * Fills SlotListActivity.tab from the launching intent's "tab" int extra, or keeps the field's
 * current value when the extra is absent.
 */
package com.calnetor.irr.gongyong.modules.slot.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SlotListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SlotListActivity substitute = (SlotListActivity)target;
    // The field's default of 1 serves as the fallback.
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
  }
}
