/*
 * Copies the tabId long extra from the activity's intent into LiveActivity.tabId, keeping the
 * current value when the extra is missing; it also looks up a SerializationService.
 */
package com.calnetor.iia.video.pages.live

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `LiveActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LiveActivity
    substitute.tabId = substitute.intent.getLongExtra( "tabId", substitute.tabId)
  }
}
