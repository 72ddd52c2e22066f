/*
 * Copies the route's extras into MediaWorksDetailActivity: the int index, the string title, and
 * basicInfo, which ARouter's SerializationService parses from a string extra. index and title keep
 * the field's current value when their extra is missing; basicInfo has no such fallback.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.works.detail;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;

/**
 * The route injector of MediaWorksDetailActivity, in the form arouter-compiler writes: the tab
 * index, the title and the searched entity (an object, through the SerializationService).
 */
public class MediaWorksDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject. Without it, mKMapBasicInfo is left untouched and
    // only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MediaWorksDetailActivity substitute = (MediaWorksDetailActivity)target;
    // getIntExtra falls back to the current mIndex, so a missing index keeps the int default of 0
    // and the activity selects position 0.
    substitute.mIndex = substitute.getIntent().getIntExtra("index", substitute.mIndex);
    substitute.mTitle = substitute.getIntent().getExtras() == null ? substitute.mTitle : substitute.getIntent().getExtras().getString("title", substitute.mTitle);
    if (null != serializationService) {
      // This assignment stores whatever parseObject returns, with no fallback to the field's
      // current value.
      substitute.mKMapBasicInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("basicInfo"), new TypeWrapper<ComplexSearchBean.KMapBasicInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mKMapBasicInfo' in class 'MediaWorksDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
