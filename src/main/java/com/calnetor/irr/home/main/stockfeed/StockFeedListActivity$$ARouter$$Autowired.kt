/*
 * Copies the "ticker" and "period" extras of the launching intent into StockFeedListActivity's
 * fields when ARouter injects it.
 */
package com.calnetor.irr.home.main.stockfeed

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by the activity's class name plus "$$ARouter$$Autowired"
open class `StockFeedListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = `object` as StockFeedListActivity
        // With no extras, or with the key absent, each field keeps its current value, so period
        // stays "lastD" unless the caller passes one.
        activity.ticker = if (null == activity.intent.extras) activity.ticker else activity.intent.extras!!.getString("ticker", activity.ticker)
        activity.period = if (null == activity.intent.extras) activity.period else activity.intent.extras!!.getString("period", activity.period)
    }


}
