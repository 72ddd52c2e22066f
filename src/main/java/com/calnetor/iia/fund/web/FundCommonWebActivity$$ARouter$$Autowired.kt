/*
 * Copies the targetUrl and domain intent extras into a FundCommonWebActivity when ARouter injects
 * it. Each field keeps its current value when the extras bundle is missing, the key is absent or
 * the stored value is null.
 */
package com.calnetor.iia.fund.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FundCommonWebActivity$$ARouter$$Autowired`: ISyringe {
    
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the injected object is not a FundCommonWebActivity.
        var substitute = `object` as FundCommonWebActivity
        substitute.targetUrl = substitute.intent.extras?.getString("targetUrl", substitute.targetUrl)?: substitute.targetUrl
        substitute.domain = substitute.intent.extras?.getString("domain", substitute.domain)?: substitute.domain
    }
}
