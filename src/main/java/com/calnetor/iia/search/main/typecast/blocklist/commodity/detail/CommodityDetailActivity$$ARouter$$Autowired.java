/*
 * Sets CommodityDetailActivity's mDataInfo from the string extra "dataInfo". It asks ARouter for a
 * SerializationService and parses that string into a CommodityBean. When no such service is
 * available, mDataInfo is left as it was and only an error is logged.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity.detail;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.main.typecast.blocklist.commodity.common.CommodityBean;

/**
 * The route injector of CommodityDetailActivity, in the form arouter-compiler writes: the product
 * row (an object, through the SerializationService).
 */
public class CommodityDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. The result is null when no
    // implementation is registered.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommodityDetailActivity substitute = (CommodityDetailActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the CommodityBean type at runtime for
      // parseObject. A missing extra passes null to the service.
      substitute.mDataInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("dataInfo"), new TypeWrapper<CommodityBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mDataInfo' in class 'CommodityDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
