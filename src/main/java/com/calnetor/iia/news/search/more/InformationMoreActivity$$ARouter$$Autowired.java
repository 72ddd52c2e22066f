package com.calnetor.iia.news.search.more;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injector called by ARouter's inject for InformationMoreActivity: the route's extras "input" and
 * "type".
 */
public class InformationMoreActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    InformationMoreActivity substitute = (InformationMoreActivity)target;
    substitute.mInput = substitute.getIntent().getStringExtra("input");
    substitute.mType = substitute.getIntent().getStringExtra("type");
  }
}
