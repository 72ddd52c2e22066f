/*
 * Performs ARouter field injection for InformationAnnouncePresenter. When the presenter calls
 * ARouter.getInstance().inject(this), this class looks up the ISelfStockService provider and
 * assigns it to the presenter's package-visible mSelfStockService field.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class InformationAnnouncePresenter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InformationAnnouncePresenter substitute = (InformationAnnouncePresenter)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
