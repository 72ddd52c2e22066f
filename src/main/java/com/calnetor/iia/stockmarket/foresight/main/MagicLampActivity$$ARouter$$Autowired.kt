/*
 * Copies the "tab" intent extra into MagicLampActivity.mTab when ARouter injects the activity.
 */
package com.calnetor.iia.stockmarket.foresight.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 注入代码，请勿手动修改
 */
class `MagicLampActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MagicLampActivity

        // The current mTab is the default, so when the extra is absent the field keeps 0.
        substitute.mTab = substitute.intent.getIntExtra("tab", substitute.mTab)
    }
}
