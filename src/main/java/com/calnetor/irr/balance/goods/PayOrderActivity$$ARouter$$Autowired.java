/*
 * Copies the order values from a PayOrderActivity's launch intent into its fields when ARouter's
 * inject reaches this class. Numeric fields come from typed intent getters. String fields come
 * from the extras bundle, and only when that bundle exists. Every read uses the field's current
 * value as its default.
 */
package com.calnetor.irr.balance.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayOrderActivity substitute = (PayOrderActivity)target;
    // The numeric reads need the extra to be stored as that exact type. An int or long extra
    // stored under another type gives back the default -1, which initUrl treats as "not given".
    substitute.vendorId = substitute.getIntent().getIntExtra("vendorId", substitute.vendorId);
    substitute.goodsPriceId = substitute.getIntent().getIntExtra("goodsPriceId", substitute.goodsPriceId);
    // goodsId is read as a long, while vendorId, goodsPriceId, isShgStrategy and reorder are ints.
    substitute.goodsId = substitute.getIntent().getLongExtra("goodsId", substitute.goodsId);
    // Each string field keeps its default, such as "" for goodsName, when the intent has no extras
    // bundle or lacks that key.
    substitute.amount = substitute.getIntent().getExtras() == null ? substitute.amount : substitute.getIntent().getExtras().getString("amount", substitute.amount);
    substitute.uuid = substitute.getIntent().getExtras() == null ? substitute.uuid : substitute.getIntent().getExtras().getString("uuid", substitute.uuid);
    substitute.payType = substitute.getIntent().getExtras() == null ? substitute.payType : substitute.getIntent().getExtras().getString("payType", substitute.payType);
    substitute.goodsName = substitute.getIntent().getExtras() == null ? substitute.goodsName : substitute.getIntent().getExtras().getString("goodsName", substitute.goodsName);
    substitute.isShgStrategy = substitute.getIntent().getIntExtra("isShgStrategy", substitute.isShgStrategy);
    substitute.reorder = substitute.getIntent().getIntExtra("reorder", substitute.reorder);
    substitute.sourceUrl = substitute.getIntent().getExtras() == null ? substitute.sourceUrl : substitute.getIntent().getExtras().getString("sourceUrl", substitute.sourceUrl);
    substitute.domain = substitute.getIntent().getExtras() == null ? substitute.domain : substitute.getIntent().getExtras().getString("domain", substitute.domain);
    substitute.serviceKey = substitute.getIntent().getExtras() == null ? substitute.serviceKey : substitute.getIntent().getExtras().getString("serviceKey", substitute.serviceKey);
  }
}
