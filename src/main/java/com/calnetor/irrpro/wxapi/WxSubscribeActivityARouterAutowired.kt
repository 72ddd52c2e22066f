/*
 * Copies intent extras into WxSubscribeActivity's fields: templateId as a string, and scene and
 * type as ints, each falling back to the field's current value when the extra is missing.
 */
package com.calnetor.irrpro.wxapi

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WxSubscribeActivity$$ARouter$$Autowired` : ISyringe {


    private var serializationService: SerializationService? = null




    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // target and target's field type
        val t: WxSubscribeActivity = target as WxSubscribeActivity

        // Autowire parameter
        var extras: android.os.Bundle? = t.intent.extras
        // templateId is read only when the extras bundle exists, while getIntExtra returns the
        // default by itself when it is absent.
        if (null != extras) {
            t.mTemplateId = extras.getString("templateId", t.mTemplateId)

        }
        t.mScene = t.intent.getIntExtra("scene", t.mScene)
        t.mType = t.intent.getIntExtra("type", t.mType)

    }
}
