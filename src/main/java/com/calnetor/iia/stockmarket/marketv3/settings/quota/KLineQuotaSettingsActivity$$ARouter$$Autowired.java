package com.calnetor.iia.stockmarket.marketv3.settings.quota;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route injector of KLineQuotaSettingsActivity (/stockmarket/kline/settings): the String extra
 * "type" of the route's parameter map; the field keeps "stock" when the extra is absent.
 */
public class KLineQuotaSettingsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KLineQuotaSettingsActivity substitute = (KLineQuotaSettingsActivity)target;
    String type = substitute.getIntent().getStringExtra("type");
    if (type != null) {
      substitute.type = type;
    }
  }
}
