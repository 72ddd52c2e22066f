/*
 * Route injector for BaseInputTitleListActivity. It copies the searchType boolean and the
 * searchKeyword string from the launch intent into the activity's package-private fields, and
 * keeps each field's current value when its extra is absent.
 */
package com.calnetor.irr.gongyong.comm.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseInputTitleListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseInputTitleListActivity substitute = (BaseInputTitleListActivity)target;
    substitute.mIsSearchType = substitute.getIntent().getBooleanExtra("searchType", substitute.mIsSearchType);
    // Extras are checked for null first, because getExtras can return null, while getBooleanExtra
    // handles a missing bundle itself.
    substitute.mSearchKeyword = substitute.getIntent().getExtras() == null ? substitute.mSearchKeyword : substitute.getIntent().getExtras().getString("searchKeyword", substitute.mSearchKeyword);
  }
}
