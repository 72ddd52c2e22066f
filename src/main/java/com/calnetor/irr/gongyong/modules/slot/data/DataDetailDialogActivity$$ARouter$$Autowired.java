/*
 * Copies two launch extras into the dialog activity when it is passed as the target:
 * "bundle_page_type" into mPageType and "needRequest" into mSlotEditNeedRequest. A missing extra
 * keeps the field's current value, such as the default page type of 101.
 */
package com.calnetor.irr.gongyong.modules.slot.data;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DataDetailDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DataDetailDialogActivity substitute = (DataDetailDialogActivity)target;
    substitute.mPageType = substitute.getIntent().getIntExtra("bundle_page_type", substitute.mPageType);
    substitute.mSlotEditNeedRequest = substitute.getIntent().getBooleanExtra("needRequest", substitute.mSlotEditNeedRequest);
  }
}
