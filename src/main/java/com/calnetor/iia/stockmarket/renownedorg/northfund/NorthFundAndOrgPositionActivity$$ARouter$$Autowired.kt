/*
 * Injects the "tab" intent extra into NorthFundAndOrgPositionActivity when ARouter.inject is
 * called on it.
 */
package com.calnetor.iia.stockmarket.renownedorg.northfund

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NorthFundAndOrgPositionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as NorthFundAndOrgPositionActivity
        // Keeps the field's current value when the extra is absent; the !! throws if tab is null
        // at this point.
        substitute.tab = substitute.intent.getIntExtra("tab", substitute.tab!!)
    }
}
