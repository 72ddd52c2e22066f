/*
 * Copies the "style" intent extra into `AiPaperNoticeListActivity.style` when ARouter injects the
 * activity.
 */
package com.calnetor.irr.my.notification.aipaper

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills [AiPaperNoticeListActivity.style] from the "style" intent extra. */
class `AiPaperNoticeListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
    // The target must be an `AiPaperNoticeListActivity`; any other object throws
    // `ClassCastException`.
    val substitute = target as AiPaperNoticeListActivity
    // When there are no extras or no "style" key, the field keeps its current value.
    substitute.style = substitute.intent.extras?.getString("style", substitute.style)
                    ?: substitute.style


  }

}
