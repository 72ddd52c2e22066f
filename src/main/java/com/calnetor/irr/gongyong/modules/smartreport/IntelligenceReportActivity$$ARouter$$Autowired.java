/*
 * Fills an IntelligenceReportActivity's ARouter fields: it casts the target, copies the
 * "tickerCode" intent extra into mTickerId, and looks up the IStockTableService provider into
 * mTableServcie.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class IntelligenceReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntelligenceReportActivity substitute = (IntelligenceReportActivity)target;
    // With no extras, or when the key is absent, getString with a default returns the field's
    // current value, so the initializer's code survives.
    substitute.mTickerId = substitute.getIntent().getExtras() == null ? substitute.mTickerId : substitute.getIntent().getExtras().getString("tickerCode", substitute.mTickerId);
    substitute.mTableServcie = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
