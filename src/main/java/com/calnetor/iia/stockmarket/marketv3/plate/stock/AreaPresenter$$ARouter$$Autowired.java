package com.calnetor.iia.stockmarket.marketv3.plate.stock;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.stockmarket.common.plateservice.PlateMarketService;

/**
 * Injects the plate service into AreaPresenter (its base's injector fills the stock service).
 */
public class AreaPresenter$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    AreaPresenter substitute = (AreaPresenter)target;
    substitute.mService = ARouter.getInstance().navigation(PlateMarketService.class);
  }
}
