/*
 * Fills the @Autowired mService field of a PeriodPickerView with the IAnnounceEventCategoryService
 * that ARouter resolves; PeriodPickerView.init triggers this through
 * ARouter.getInstance().inject(this).
 */
package com.calnetor.iia.announce.event.common.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class PeriodPickerView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any target that is not a PeriodPickerView.
    PeriodPickerView substitute = (PeriodPickerView)target;
    substitute.mService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
