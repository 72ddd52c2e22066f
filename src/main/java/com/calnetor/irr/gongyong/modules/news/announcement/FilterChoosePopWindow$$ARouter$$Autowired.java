/*
 * Fills the popup's @Autowired field through ARouter: inject looks up the serialization service,
 * casts the target to FilterChoosePopWindow and assigns the ISelfStockService instance that
 * ARouter's navigation returns for that interface.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class FilterChoosePopWindow$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any object that is not a
    // FilterChoosePopWindow.
    FilterChoosePopWindow substitute = (FilterChoosePopWindow)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
