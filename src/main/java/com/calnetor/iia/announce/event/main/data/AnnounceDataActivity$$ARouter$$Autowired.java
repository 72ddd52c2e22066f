package com.calnetor.iia.announce.event.main.data;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The route injector of AnnounceDataActivity, as arouter-compiler writes it for its @Autowired
 * dataType (an int extra of /announce/event/data).
 */
public class AnnounceDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnnounceDataActivity substitute = (AnnounceDataActivity)target;
    substitute.dataType = substitute.getIntent().getIntExtra("dataType", substitute.dataType);
  }
}
