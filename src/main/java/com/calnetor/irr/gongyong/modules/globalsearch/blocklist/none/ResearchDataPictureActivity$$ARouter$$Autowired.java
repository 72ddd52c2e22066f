/*
 * Fills the picture screen's routed fields from its launch Intent when ResearchDataPictureActivity
 * calls ARouter inject. The "pictureInfo" extra is a string parsed into a ResearchDataBean through
 * ARouter's SerializationService. If no such service is registered, an error is logged and
 * mPictureInfo stays null.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResearchDataPictureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResearchDataPictureActivity substitute = (ResearchDataPictureActivity)target;
    if (null != serializationService) {
      substitute.mPictureInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("pictureInfo"), new TypeWrapper<ResearchDataBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mPictureInfo' in class 'ResearchDataPictureActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // When the "status" extra is absent, the field keeps its current value, which is false on a
    // fresh activity.
    substitute.mSaveStatus = substitute.getIntent().getBooleanExtra("status", substitute.mSaveStatus);
  }
}
