/*
 * Fills LimitStocksView's mService with the IForecastService that ARouter looks up.
 * LimitStocksView.init triggers this through ARouter.getInstance().inject(this), so the service is
 * set before any click or request uses it.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary01;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.forecast.IForecastService;

public class LimitStocksView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The SerializationService is looked up and kept in this object's field, but nothing in inject
    // reads it afterwards.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LimitStocksView substitute = (LimitStocksView)target;
    substitute.mService = ARouter.getInstance().navigation(IForecastService.class);
  }
}
