package com.calnetor.iia.search.main.typecast.blocklist.commodity.more;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route injector of CommodityProductMoreActivity, in the form arouter-compiler writes: the
 * company's ticker, name and party id, and the product type.
 */
public class CommodityProductMoreActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    CommodityProductMoreActivity substitute = (CommodityProductMoreActivity)target;
    substitute.mTicker = substitute.getIntent().getExtras() == null ? substitute.mTicker : substitute.getIntent().getExtras().getString("ticker", substitute.mTicker);
    substitute.mTickerName = substitute.getIntent().getExtras() == null ? substitute.mTickerName : substitute.getIntent().getExtras().getString("tickerName", substitute.mTickerName);
    substitute.mPartyId = substitute.getIntent().getExtras() == null ? substitute.mPartyId : substitute.getIntent().getExtras().getString("partyId", substitute.mPartyId);
    substitute.mType = substitute.getIntent().getIntExtra("type", substitute.mType);
  }
}
