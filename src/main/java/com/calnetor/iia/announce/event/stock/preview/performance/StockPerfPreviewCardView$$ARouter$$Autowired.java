/*
 * Injects the card view's @Autowired service: inject casts the target to StockPerfPreviewCardView
 * and sets its mApiService to the IAnnounceEventCategoryService that ARouter's navigation returns,
 * so any other target type fails the cast.
 */
package com.calnetor.iia.announce.event.stock.preview.performance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;

public class StockPerfPreviewCardView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockPerfPreviewCardView substitute = (StockPerfPreviewCardView)target;
    substitute.mApiService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
  }
}
