/*
 * Fills a MallToolkitDetailActivity's fields from its launch intent when ARouter's inject reaches
 * this class. String fields are guarded against a missing extras bundle. The Bundle, boolean and
 * int fields are read straight from the intent.
 */
package com.calnetor.irr.balance.goods;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallToolkitDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallToolkitDetailActivity substitute = (MallToolkitDetailActivity)target;
    substitute.goodsId = substitute.getIntent().getExtras() == null ? substitute.goodsId : substitute.getIntent().getExtras().getString("goodsId", substitute.goodsId);
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
    // This assignment has no fallback: if the intent has no "extParams" parcelable,
    // getParcelableExtra returns null and extParams becomes null.
    substitute.extParams = (Bundle) substitute.getIntent().getParcelableExtra("extParams");
    // getBooleanExtra and getIntExtra use the field's current value as the default, so disableSub
    // and reorder stay unchanged when the key is missing.
    substitute.disableSub = substitute.getIntent().getBooleanExtra("disableSub", substitute.disableSub);
    substitute.reorder = substitute.getIntent().getIntExtra("reorder", substitute.reorder);
    substitute.domain = substitute.getIntent().getExtras() == null ? substitute.domain : substitute.getIntent().getExtras().getString("domain", substitute.domain);
    substitute.serviceKey = substitute.getIntent().getExtras() == null ? substitute.serviceKey : substitute.getIntent().getExtras().getString("serviceKey", substitute.serviceKey);
  }
}
