/*
 * Fills a Presenter's mSelfStockService by looking up ISelfStockService through ARouter. Presenter
 * triggers this from its constructor, before any request reads the field.
 */
package com.calnetor.irr.selfstock.information.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class Presenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Presenter substitute = (Presenter)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
