package com.calnetor.irr.home.follow

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the "tab" intent extra into FollowMainActivity; ARouter finds this class by its name.
class `FollowMainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as FollowMainActivity
    // If the extra is absent, tab keeps its current value, 0 by default.
    substitute.tab = substitute.intent.getIntExtra("tab", substitute.tab)
  }
}
