/*
 * Fills the card's service field through ARouter: inject casts the target to MarketReviewCard and
 * assigns the IForecastService found by class lookup to its mService. It also fetches a
 * SerializationService into its own field.
 */
package com.calnetor.iia.paper.morning.main.marketreview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.forecast.IForecastService;

public class MarketReviewCard$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MarketReviewCard substitute = (MarketReviewCard)target;
    substitute.mService = ARouter.getInstance().navigation(IForecastService.class);
  }
}
