/*
 * Copies PasswordResetActivity's route extras into its fields. A missing processType or
 * phoneNumber leaves its field unchanged.
 */
package com.calnetor.rrp.cloud.user.password;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class PasswordResetActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    PasswordResetActivity substitute = (PasswordResetActivity)target;
    String param = substitute.getIntent().getStringExtra("processType");
    if (param != null) {
      substitute.param = param;
    }
    String phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
    if (phoneNumber != null) {
      substitute.phoneNumber = phoneNumber;
    }
    // A missing offset keeps the current sliderOffset value.
    substitute.sliderOffset = substitute.getIntent().getIntExtra("offset", substitute.sliderOffset);
  }
}
