package com.calnetor.iia.stockmarket.marketv3.plate;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route /market/plate/detail/land hands the plate as "id", "type" and "market" (its name), as
 * the chart's landscape button builds it, and the chart tab as "tab".
 */
public class PlateDetailV3LandActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    PlateDetailV3LandActivity substitute = (PlateDetailV3LandActivity)target;
    substitute.plateId = substitute.getIntent().getStringExtra("id");
    substitute.plateType = substitute.getIntent().getStringExtra("type");
    substitute.plateName = substitute.getIntent().getStringExtra("market");
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
  }
}
