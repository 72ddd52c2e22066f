/*
 * Copies launch extras into HotResearchTabActivity's package-private fields on injection. The page
 * type comes from the "bundle_page_type" string extra and the tab from the "tab" int extra; each
 * keeps the field's current value as its default.
 */
package com.calnetor.irr.gongyong.modules.report.hot;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotResearchTabActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotResearchTabActivity substitute = (HotResearchTabActivity)target;
    // getExtras can return null, and in that case mPageType keeps its initial value.
    substitute.mPageType = substitute.getIntent().getExtras() == null ? substitute.mPageType : substitute.getIntent().getExtras().getString("bundle_page_type", substitute.mPageType);
    // getIntExtra falls back to the current tab value, 1 unless changed, when the extra is
    // missing.
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
  }
}
