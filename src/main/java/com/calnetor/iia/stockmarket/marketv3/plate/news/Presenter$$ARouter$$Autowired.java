/*
 * Fills the two @Autowired service fields of the plate news Presenter by looking up each service
 * interface through ARouter's navigation. Presenter's constructor runs this through
 * ARouter.inject(this), so both fields are set before any request method is called.
 */
package com.calnetor.iia.stockmarket.marketv3.plate.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.stockmarket.common.plateservice.PlateMarketService;
import com.calnetor.irr.rrp_api.news.NewsServiceV2;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    // Either lookup can give null when no implementation is registered, and Presenter checks only
    // mNewsService for null before use.
    substitute.mService = ARouter.getInstance().navigation(PlateMarketService.class);
    substitute.mNewsService = ARouter.getInstance().navigation(NewsServiceV2.class);
  }
}
