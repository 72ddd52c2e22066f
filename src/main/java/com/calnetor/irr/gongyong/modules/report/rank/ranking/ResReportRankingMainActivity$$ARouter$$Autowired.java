/*
 * Fills ResReportRankingMainActivity.mIndex from the intent's bundle_tab_index int extra, keeping
 * the field's current value when the extra is absent. It also looks up ARouter's
 * SerializationService.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResReportRankingMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResReportRankingMainActivity substitute = (ResReportRankingMainActivity)target;
    substitute.mIndex = substitute.getIntent().getIntExtra("bundle_tab_index", substitute.mIndex);
  }
}
