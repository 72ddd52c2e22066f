/*
 * inject copies the target activity's Intent extras into its fields. When an extra is missing, the
 * field keeps the value it already had. The type comes from an int extra; the ticker and the name
 * come from the extras bundle.
 */
package com.calnetor.iia.announce.event.main.data.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The route injector of CommonAnnounceDataSearchResultActivity, as arouter-compiler writes it for
 * its @Autowired fields: type (int), ticker and stockName (String) of
 * /announce/event/data/common/search.
 */
public class CommonAnnounceDataSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonAnnounceDataSearchResultActivity substitute = (CommonAnnounceDataSearchResultActivity)target;
    // getIntExtra uses the field's current value as its default, so a missing type leaves the
    // field unchanged.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    // getExtras() returns null when the Intent carries no extras, so that case is checked first.
    // getString then falls back to the field's current value.
    substitute.ticker = substitute.getIntent().getExtras() == null ? substitute.ticker : substitute.getIntent().getExtras().getString("ticker", substitute.ticker);
    // The extra named stockName fills the field tickerName.
    substitute.tickerName = substitute.getIntent().getExtras() == null ? substitute.tickerName : substitute.getIntent().getExtras().getString("stockName", substitute.tickerName);
  }
}
