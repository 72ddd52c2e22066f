/*
 * Fills ProductDetailActivity's mKMapBasicInfo from its launching intent by parsing the "kMapInfo"
 * string extra into a ComplexSearchBean.KMapBasicInfo through whatever SerializationService
 * ARouter provides.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call; if none is registered, the field is
    // left untouched and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic target type available at runtime for
      // the parser.
      substitute.mKMapBasicInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("kMapInfo"), new TypeWrapper<ComplexSearchBean.KMapBasicInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mKMapBasicInfo' in class 'ProductDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
