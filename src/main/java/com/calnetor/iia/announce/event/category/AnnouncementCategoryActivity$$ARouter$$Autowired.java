package com.calnetor.iia.announce.event.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The route's injector (as arouter-compiler writes it for an @Autowired field): the int extra "tab".
 */
public class AnnouncementCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnnouncementCategoryActivity substitute = (AnnouncementCategoryActivity)target;
    substitute.mTab = substitute.getIntent().getIntExtra("tab", substitute.mTab);
  }
}
