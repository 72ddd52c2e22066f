/*
 * Fills MainCarTypeActivity's basic info field from the "kMapInfo" intent extra, which holds a
 * serialized string. inject looks up ARouter's SerializationService and uses it to parse that
 * string into a KMapBasicInfo. When no such service is registered, it only logs an error and
 * leaves the field unset.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;

public class MainCarTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainCarTypeActivity substitute = (MainCarTypeActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass captures the generic type so the service can parse into
      // KMapBasicInfo.
      substitute.mKMapBasicInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("kMapInfo"), new TypeWrapper<ComplexSearchBean.KMapBasicInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mKMapBasicInfo' in class 'MainCarTypeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
