/*
 * ARouter injector for IndicatorCompareActivity: inject fetches the SerializationService and reads
 * the "bundle_page_type" int extra into mPageType. When that extra is absent, the field's current
 * value (101 by default) is kept.
 */
package com.calnetor.irr.gongyong.modules.slot.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IndicatorCompareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IndicatorCompareActivity substitute = (IndicatorCompareActivity)target;
    substitute.mPageType = substitute.getIntent().getIntExtra("bundle_page_type", substitute.mPageType);
  }
}
