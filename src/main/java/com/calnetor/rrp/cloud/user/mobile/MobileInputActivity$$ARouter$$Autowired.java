/*
 * Copies MobileInputActivity's route extras into its fields. processType, phoneNumber and unionId
 * become null when they are absent.
 */
package com.calnetor.rrp.cloud.user.mobile;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class MobileInputActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    MobileInputActivity substitute = (MobileInputActivity)target;
    substitute.mParam = substitute.getIntent().getStringExtra("processType");
    // A missing hasJump keeps the field's current value.
    substitute.mHasJump = substitute.getIntent().getBooleanExtra("hasJump", substitute.mHasJump);
    substitute.mPhoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
    substitute.unionId = substitute.getIntent().getStringExtra("unionId");
  }
}
