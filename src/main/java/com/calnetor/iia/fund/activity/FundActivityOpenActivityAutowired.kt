/*
 * Copies the "url" string extra from the activity's intent into FundActivityOpenActivity.url. The
 * current value is kept when the intent has no extras or no such key.
 */
package com.calnetor.iia.fund.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

//<!--生成的自动依赖注入的类-->
open class `FundActivityOpenActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Throws ClassCastException if it is given any other target type.
        val substitute = target as FundActivityOpenActivity
        substitute.url = if (substitute.intent
                .extras == null
        ) substitute.url else substitute.intent
            .extras!!.getString("url", substitute.url)
    }

}
