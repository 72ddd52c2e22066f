/*
 * Copies the fundCode extra from the activity's intent into its field, and keeps the field's
 * current value when the extras or that key are missing. The cast throws if the target is not a
 * FundDetailActivity.
 */
package com.calnetor.iia.fund.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FundDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as FundDetailActivity
        target.fundCode = target.intent.extras?.getString("fundCode", target.fundCode) ?: target.fundCode
    }

}
