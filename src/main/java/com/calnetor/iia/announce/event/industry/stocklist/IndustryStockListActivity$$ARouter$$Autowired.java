package com.calnetor.iia.announce.event.industry.stocklist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The route injector of IndustryStockListActivity, as arouter-compiler writes it for its @Autowired
 * fields: type (int) and name (String) of /announce_event/industry/stock.
 */
public class IndustryStockListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IndustryStockListActivity substitute = (IndustryStockListActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.mIndustryName = substitute.getIntent().getExtras() == null ? substitute.mIndustryName : substitute.getIntent().getExtras().getString("name", substitute.mIndustryName);
  }
}
