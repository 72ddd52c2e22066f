package com.calnetor.iia.stockmarket.marketv3.plate.level3stocks;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The route /market/plate/stock/list hands the plate as "name" and "id" (read into id_2).
 */
public class Level3PlateStocksActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    Level3PlateStocksActivity substitute = (Level3PlateStocksActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
  }
}
