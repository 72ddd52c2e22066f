/*
 * Fills the @Autowired service fields of a CompanyMarketInfoView by looking up each service
 * interface through ARouter navigation. CompanyMarketInfoView calls ARouter's inject at the end of
 * its constructor, so these services are null before that point.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class CompanyMarketInfoView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means inject works only for a CompanyMarketInfoView; any other target throws
    // ClassCastException.
    CompanyMarketInfoView substitute = (CompanyMarketInfoView)target;
    substitute.mTableService = ARouter.getInstance().navigation(IStockTableService.class);
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
    substitute.mStockService = ARouter.getInstance().navigation(IStockService.class);
  }
}
