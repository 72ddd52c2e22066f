/*
 * Fills a MyFeedActivity's fields from its launching intent when ARouter's inject is called on
 * that activity.
 */
package com.calnetor.irr.home.myfeed

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyFeedActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyFeedActivity
        // The current tab value is the fallback, so a missing extra leaves it at 0.
        substitute.tab = substitute.intent.getIntExtra("tab", substitute.tab)
    }
}
