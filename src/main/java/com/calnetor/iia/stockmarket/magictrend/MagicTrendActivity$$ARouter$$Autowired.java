/*
 * Fills a MagicTrendActivity's routed fields by reading the "tab" int extra from its launching
 * intent and looking up the balance service through ARouter.
 */
package com.calnetor.iia.stockmarket.magictrend;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.balance.IBalanceService;

public class MagicTrendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MagicTrendActivity substitute = (MagicTrendActivity)target;
    // The field's current value is the fallback, so mTab stays 0 unless the intent carries a "tab"
    // extra.
    substitute.mTab = substitute.getIntent().getIntExtra("tab", substitute.mTab);
    substitute.mBalanceService = ARouter.getInstance().navigation(IBalanceService.class);
  }
}
