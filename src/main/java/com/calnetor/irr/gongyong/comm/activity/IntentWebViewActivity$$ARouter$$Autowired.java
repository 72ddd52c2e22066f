/*
 * Fills IntentWebViewActivity's url and mTitleStr from the Intent extras "url" and "title" through
 * ARouter's ISyringe.inject. A missing Bundle or key keeps the field's current value.
 */
package com.calnetor.irr.gongyong.comm.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntentWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntentWebViewActivity substitute = (IntentWebViewActivity)target;
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.mTitleStr = substitute.getIntent().getExtras() == null ? substitute.mTitleStr : substitute.getIntent().getExtras().getString("title", substitute.mTitleStr);
  }
}
