/*
 * Fills the reminder-settings screen's two stock service fields when ARouter injection runs for
 * it. Each field is looked up from ARouter by its interface class. The target is cast to that
 * screen's class, so any other object type fails the cast.
 */
package com.calnetor.irr.gongyong.modules.remind.activity.stockremind;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class StockRemindSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockRemindSettingActivity substitute = (StockRemindSettingActivity)target;
    // The screen's setup checks that both of these are non-null before loading any data.
    substitute.mMarketService = ARouter.getInstance().navigation(IStockMarketService.class);
    substitute.mStockTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
