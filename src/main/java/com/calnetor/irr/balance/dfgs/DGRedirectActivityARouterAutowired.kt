/*
 * Copies the "targetUrl", "domain" and "type" string extras from the activity's intent into the
 * matching fields. Each field keeps its current value when the extras bundle is missing or lacks
 * its key. DGRedirectActivity triggers this through ARouter's inject before super.onCreate.
 */
package com.calnetor.irr.balance.dfgs

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DGRedirectActivity$$ARouter$$Autowired`: ISyringe {
    //负责序列化和反序列化的接口，为开发者提供自定义序列化方式的自由度
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type fails here with a ClassCastException.
        val substitute: DGRedirectActivity = target as DGRedirectActivity
        substitute.targetUrl = if (substitute.intent.extras == null) substitute.targetUrl else substitute.intent.extras!!.getString("targetUrl", substitute.targetUrl);
        substitute.domain = if (substitute.intent.extras == null) substitute.domain else substitute.intent.extras!!.getString("domain", substitute.domain);
        substitute.type = if (substitute.intent.extras == null) substitute.type else substitute.intent.extras!!.getString("type", substitute.type);
    }
}
