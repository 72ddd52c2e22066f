/*
 * Injects into an IntelligenceReportContentViewHolder by casting the target and looking up the
 * IStockTableService provider through ARouter into its mTableService field; the holder's
 * constructor calls this via ARouter.inject, so the field is set before content is bound.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class IntelligenceReportContentViewHolder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntelligenceReportContentViewHolder substitute = (IntelligenceReportContentViewHolder)target;
    substitute.mTableService = ARouter.getInstance().navigation(IStockTableService.class);
  }
}
