/*
 * Copies the url extra into GlobalPersonalPrivacyActivity's url field. A missing extra leaves the
 * field as it was.
 */
package com.calnetor.rrp.cloud.user.privacy;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class GlobalPersonalPrivacyActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    GlobalPersonalPrivacyActivity substitute = (GlobalPersonalPrivacyActivity)target;
    String url = substitute.getIntent().getStringExtra("url");
    if (url != null) {
      substitute.url = url;
    }
  }
}
