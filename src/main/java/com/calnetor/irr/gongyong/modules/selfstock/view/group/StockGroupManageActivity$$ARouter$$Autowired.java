/*
 * Runs when ARouter injects a StockGroupManageActivity and fills its mSelfStockService field by
 * looking up the ISelfStockService implementation by interface. The target must be that activity
 * type, or the cast throws.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class StockGroupManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockGroupManageActivity substitute = (StockGroupManageActivity)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
