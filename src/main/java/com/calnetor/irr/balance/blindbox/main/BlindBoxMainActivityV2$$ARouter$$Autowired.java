/*
 * When ARouter injects this activity, its tab field is set from the launching intent's "tab" int
 * extra. With no such extra, the field keeps the value it already had.
 */
package com.calnetor.irr.balance.blindbox.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BlindBoxMainActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BlindBoxMainActivityV2 substitute = (BlindBoxMainActivityV2)target;
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
  }
}
