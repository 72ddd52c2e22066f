/*
 * Copies the rawUrl intent extra into SmartTraceDetailActivity when ARouter injects it, keeping
 * the field's current value when there are no extras or no such key.
 */
package com.calnetor.iia.news.trace.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SmartTraceDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val activity = target as SmartTraceDetailActivity
    // getString with a default leaves rawUrl unchanged when the key is absent.
    activity.rawUrl = if (activity.intent.extras == null) activity.rawUrl else activity.intent.extras!!.getString("rawUrl", activity.rawUrl)
  }
}
