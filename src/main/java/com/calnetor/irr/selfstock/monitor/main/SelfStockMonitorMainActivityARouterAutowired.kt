/*
 * Copies the "date" string extra from the launching intent into SelfStockMonitorMainActivity.date
 * when ARouter's inject is called. If the intent has no extras, or they lack that key, the field
 * keeps whatever value it already had.
 */
package com.calnetor.irr.selfstock.monitor.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelfStockMonitorMainActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SelfStockMonitorMainActivity
        substitute.date = if (null == substitute.intent.extras) substitute.date else substitute.intent.extras?.getString("date", substitute.date)
    }

}
