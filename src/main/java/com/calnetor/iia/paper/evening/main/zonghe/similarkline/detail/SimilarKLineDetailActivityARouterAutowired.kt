/*
 * Copies the "tab" and "date" intent extras onto a `SimilarKLineDetailActivity`. Each field keeps
 * its current value when the extras are missing.
 */
package com.calnetor.iia.paper.evening.main.zonghe.similarkline.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
public class `SimilarKLineDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SimilarKLineDetailActivity
    // The field's own value is the default when the key is absent. The elvis also covers null
    // extras and a value stored as null.
    substitute.tab = substitute.intent.extras?.getString("tab", substitute.tab) ?: substitute.tab
    substitute.date = substitute.intent.extras?.getString("date", substitute.date) ?: substitute.date
  }
}
