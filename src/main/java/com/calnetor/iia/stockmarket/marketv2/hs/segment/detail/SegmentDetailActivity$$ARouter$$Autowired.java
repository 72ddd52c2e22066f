package com.calnetor.iia.stockmarket.marketv2.hs.segment.detail;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injects the extras of the route /market/segment/detail into SegmentDetailActivity: a missing extra keeps the field's default.
 */
public class SegmentDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    SegmentDetailActivity substitute = (SegmentDetailActivity)target;
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
  }
}
