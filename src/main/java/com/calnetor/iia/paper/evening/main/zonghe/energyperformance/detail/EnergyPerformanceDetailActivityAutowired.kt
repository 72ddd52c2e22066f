/*
 * Copies the "tab" and "date" intent extras into an EnergyPerformanceDetailActivity and keeps each
 * field's current value when the extra is absent.
 */
package com.calnetor.iia.paper.evening.main.zonghe.energyperformance.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EnergyPerformanceDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as EnergyPerformanceDetailActivity
        // getString already returns the default for a missing key. The elvis covers an intent with
        // no extras bundle at all.
        target.tab = target.intent.extras?.getString("tab", target.tab) ?: target.tab
        target.date = target.intent.extras?.getString("date", target.date) ?: target.date
    }
}
