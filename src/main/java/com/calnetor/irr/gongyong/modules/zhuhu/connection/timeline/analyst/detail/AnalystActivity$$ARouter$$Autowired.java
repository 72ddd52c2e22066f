/*
 * Copies the "authorId" and "authorName" extras of an AnalystActivity's launching intent into its
 * public fields, after fetching the router's SerializationService. If the intent has no extras
 * bundle, or a key is absent, the field keeps its current value.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnalystActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnalystActivity substitute = (AnalystActivity)target;
    // A missing bundle or key keeps the field's current value: null for mAuthorID, which has no
    // initializer, and "" for mAuthorName.
    substitute.mAuthorID = substitute.getIntent().getExtras() == null ? substitute.mAuthorID : substitute.getIntent().getExtras().getString("authorId", substitute.mAuthorID);
    substitute.mAuthorName = substitute.getIntent().getExtras() == null ? substitute.mAuthorName : substitute.getIntent().getExtras().getString("authorName", substitute.mAuthorName);
  }
}
