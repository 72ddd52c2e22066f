package com.calnetor.iia.stockmarket.marketv2.hsrank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum;

/**
 * Fills the ranking's market tab ("type", passed as a Serializable) and its sort key and type
 * ("sortKey", "sortType") when HSRankingActivity calls ARouter.inject; a missing extra leaves the
 * field as it was.
 */
public class HSRankingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HSRankingActivity substitute = (HSRankingActivity)target;
    java.io.Serializable type = substitute.getIntent().getSerializableExtra("type");
    if (type instanceof MarketTabEnum) {
      substitute.mMarketTab = (MarketTabEnum) type;
    }
    substitute.mSortKey = substitute.getIntent().getExtras() == null ? substitute.mSortKey : substitute.getIntent().getExtras().getString("sortKey", substitute.mSortKey);
    substitute.mSortType = substitute.getIntent().getExtras() == null ? substitute.mSortType : substitute.getIntent().getExtras().getString("sortType", substitute.mSortType);
  }
}
