/*
 * Supplies the self-stock event fragment's service dependency. When ARouter injection runs, inject
 * first looks up a SerializationService into its own field. It then fetches an ISelfStockService
 * through ARouter navigation and assigns it to the target's mSelfStockService. The target must be
 * a SelfStockEventPageFragment.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.event;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class SelfStockEventPageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  @SuppressWarnings("unchecked")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfStockEventPageFragment substitute = (SelfStockEventPageFragment)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
