/*
 * Fills the fragment's @Autowired service field: inject looks up ISelfStockService through ARouter
 * and assigns it, after also fetching the SerializationService. It runs when
 * SelfStockYanBaoPageFragment.onCreate calls ARouter inject.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.yanbao;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;

public class SelfStockYanBaoPageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfStockYanBaoPageFragment substitute = (SelfStockYanBaoPageFragment)target;
    substitute.mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);
  }
}
