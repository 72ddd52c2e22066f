/*
 * Copies VerifyCodeInputActivity's intent extras into its @Autowired fields when ARouter injects
 * it; the target must be that activity or the cast fails.
 */
package com.calnetor.rrp.cloud.user.verify;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class VerifyCodeInputActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    VerifyCodeInputActivity substitute = (VerifyCodeInputActivity)target;
    substitute.mProcessType = substitute.getIntent().getStringExtra("processType");
    substitute.mPhoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
    substitute.mUnionId = substitute.getIntent().getStringExtra("unionId");
    // A missing offset keeps the field's own value, 0 unless set earlier; missing strings become
    // null.
    substitute.mOffset = substitute.getIntent().getIntExtra("offset", substitute.mOffset);
  }
}
