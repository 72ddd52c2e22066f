package com.calnetor.iia.stockmarket.marketv3.superpose.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route injector of TimeShareSuperposeSearchActivity (/stockmarket/timeshare/superpose/search): the String
 * extras "code" and "type" of the route's parameter map; a field keeps "" when its extra is absent.
 */
public class TimeShareSuperposeSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TimeShareSuperposeSearchActivity substitute = (TimeShareSuperposeSearchActivity)target;
    String code = substitute.getIntent().getStringExtra("code");
    if (code != null) {
      substitute.code = code;
    }
    String type = substitute.getIntent().getStringExtra("type");
    if (type != null) {
      substitute.type = type;
    }
  }
}
