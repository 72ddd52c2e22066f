/*
 * Copies the int extra limit_up_stock_type from a LimitUpStockActivity's intent into its
 * mStockType field; ARouter's inject on the activity runs it, so onCreate calls inject before
 * reading mStockType.
 */
package com.calnetor.iia.forecast.limitupclue.limitupstock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills LimitUpStockActivity's @Autowired extra from its intent, as arouter-compiler writes it.
 */
public class LimitUpStockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LimitUpStockActivity substitute = (LimitUpStockActivity)target;
    // The field's current value is the default, so a missing extra keeps 1.
    substitute.mStockType = substitute.getIntent().getIntExtra("limit_up_stock_type", substitute.mStockType);
  }
}
