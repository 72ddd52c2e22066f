/*
 * Injects dependencies into a StockGroupPopupWindow passed as a plain Object: it looks up the
 * serialization service and the self-stock service through the ARouter instance, and stores only
 * the self-stock service in the target's package-visible field.
 */
package com.calnetor.irr.selfstock.main.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class StockGroupPopupWindow$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockGroupPopupWindow substitute = (StockGroupPopupWindow)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
