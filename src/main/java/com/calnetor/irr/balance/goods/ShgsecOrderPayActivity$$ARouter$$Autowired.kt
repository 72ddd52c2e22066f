/*
 * Copies the rawUrl string extra from the launching intent into ShgsecOrderPayActivity. When the
 * extra or the whole extras bundle is missing, the field keeps its current value.
 */
package com.calnetor.irr.balance.goods

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShgsecOrderPayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a non-null ShgsecOrderPayActivity, or the cast or the !! throws.
        val substitute = target as ShgsecOrderPayActivity?
        substitute!!.rawUrl = substitute.intent.extras?.getString("rawUrl", substitute.rawUrl) ?: substitute.rawUrl
    }
}
