/*
 * ARouter injector, triggered by ScanKitActivity.onCreate, that copies the launching intent's from
 * extra onto the activity's field.
 */
package com.calnetor.iia.module_common.scan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ScanKitActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ScanKitActivity = target as ScanKitActivity
        // With no extras, or no from key, the field keeps its current value, which defaults to
        // activity.
        substitute.from = if (substitute.intent.extras == null) substitute.from else substitute.intent.extras!!.getString("from", substitute.from)
    }
}
