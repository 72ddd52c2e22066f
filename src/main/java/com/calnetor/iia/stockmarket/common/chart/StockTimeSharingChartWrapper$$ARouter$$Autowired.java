/*
 * Fills the @Autowired service fields of a StockTimeSharingChartWrapper by asking ARouter for the
 * registered IStockMarketService and IStockKlineService providers. The target is cast without a
 * check, so passing any other type throws ClassCastException.
 */
package com.calnetor.iia.stockmarket.common.chart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;

public class StockTimeSharingChartWrapper$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockTimeSharingChartWrapper substitute = (StockTimeSharingChartWrapper)target;
    substitute.mMarketService = ARouter.getInstance().navigation(IStockMarketService.class);
    substitute.mKlineService = ARouter.getInstance().navigation(IStockKlineService.class);
  }
}
