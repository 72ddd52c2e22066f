/*
 * Fills the routed fields of the card share activity from its launching intent, and it must run
 * before those fields are read.
 */
package com.calnetor.irr.home.homev2.share;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.news.common.bean.FeedListBean;

public class FeedCardShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedCardShareActivity substitute = (FeedCardShareActivity)target;
    if (null != serializationService) {
      // The "bean" extra is a string that the serialization service parses into a card bean. When
      // no such service is registered, mCardBean stays unset and only an error is logged.
      substitute.mCardBean = serializationService.parseObject(substitute.getIntent().getStringExtra("bean"), new TypeWrapper<FeedListBean.DataBean.ListBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mCardBean' in class 'FeedCardShareActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // With no extras the field keeps its current value, and a missing "type" key falls back to it
    // as well, so mType stays null unless the caller sent it.
    substitute.mType = substitute.getIntent().getExtras() == null ? substitute.mType : substitute.getIntent().getExtras().getString("type", substitute.mType);
  }
}
