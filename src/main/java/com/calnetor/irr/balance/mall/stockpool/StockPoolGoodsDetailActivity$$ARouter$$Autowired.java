/*
 * Copies three launch extras onto StockPoolGoodsDetailActivity's fields: "reorder" as an int, and
 * "id" and "goodsId" as strings. Each read falls back to the field's current value, so an absent
 * extra leaves its field unchanged.
 */
package com.calnetor.irr.balance.mall.stockpool;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StockPoolGoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockPoolGoodsDetailActivity substitute = (StockPoolGoodsDetailActivity)target;
    substitute.reorder = substitute.getIntent().getIntExtra("reorder", substitute.reorder);
    // When the intent has no extras Bundle at all, the ternary keeps id without calling getString.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.goodsId = substitute.getIntent().getExtras() == null ? substitute.goodsId : substitute.getIntent().getExtras().getString("goodsId", substitute.goodsId);
  }
}
