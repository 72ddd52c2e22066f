/*
 * Copies five string extras from the launch intent of a GoodsDetailActivity into its fields when
 * ARouter's inject call reaches this class. A field keeps its current value if the intent has no
 * extras bundle or lacks that key.
 */
package com.calnetor.irr.balance.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a GoodsDetailActivity, or this cast throws ClassCastException.
    GoodsDetailActivity substitute = (GoodsDetailActivity)target;
    // The field's own value is also the default passed to getString, so a value that exists before
    // injection survives a missing key.
    substitute.goodsId = substitute.getIntent().getExtras() == null ? substitute.goodsId : substitute.getIntent().getExtras().getString("goodsId", substitute.goodsId);
    substitute.priceId = substitute.getIntent().getExtras() == null ? substitute.priceId : substitute.getIntent().getExtras().getString("priceId", substitute.priceId);
    substitute.vendorId = substitute.getIntent().getExtras() == null ? substitute.vendorId : substitute.getIntent().getExtras().getString("vendorId", substitute.vendorId);
    substitute.price = substitute.getIntent().getExtras() == null ? substitute.price : substitute.getIntent().getExtras().getString("price", substitute.price);
    substitute.serviceKey = substitute.getIntent().getExtras() == null ? substitute.serviceKey : substitute.getIntent().getExtras().getString("serviceKey", substitute.serviceKey);
  }
}
