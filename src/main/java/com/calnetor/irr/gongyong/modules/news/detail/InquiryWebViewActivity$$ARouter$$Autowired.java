/*
 * Fills an InquiryWebViewActivity from its intent and from ARouter: it copies the "id" extra into
 * mInfoId and looks up the browse-history service.
 */
package com.calnetor.irr.gongyong.modules.news.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.rrp_api.history.BrowseHistoryService;

/**
 * Confused class , do not show it any of your code. By ARouter
 */
public class InquiryWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InquiryWebViewActivity substitute = (InquiryWebViewActivity)target;
    // When the intent has no extras, or no "id" key, mInfoId keeps its current value, so a later
    // getIntentInfo still sees it as empty.
    substitute.mInfoId = substitute.getIntent().getExtras() == null ? substitute.mInfoId : substitute.getIntent().getExtras().getString("id", substitute.mInfoId);
    substitute.mBrowseHistoryService = ARouter.getInstance().navigation(BrowseHistoryService.class);
  }
}
