package com.calnetor.iia.stockmarket.marketv3.plate;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route /market/plate/detail hands the plate as "id", "type" and "market" (its name), as every
 * caller builds it.
 */
public class PlateDetailV3Activity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    PlateDetailV3Activity substitute = (PlateDetailV3Activity)target;
    substitute.plateId = substitute.getIntent().getStringExtra("id");
    substitute.plateType = substitute.getIntent().getStringExtra("type");
    substitute.plateName = substitute.getIntent().getStringExtra("market");
  }
}
