/*
 * Copies the "ticker" and "stockName" intent extras into a StockPreWarningActivity when ARouter
 * injects it. Each field keeps its current value when the extras bundle is absent or lacks that
 * key.
 */
package com.calnetor.irr.balance.prewarning.page.stock

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this class by the name "<target class>$$ARouter$$Autowired"
class `StockPreWarningActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed any object that is not a StockPreWarningActivity.
        val substitute = target as StockPreWarningActivity
        substitute.ticker = if (null == substitute.intent.extras) substitute.ticker else substitute.intent.extras!!.getString("ticker", substitute.ticker)
        substitute.stockName = if (null == substitute.intent.extras) substitute.stockName else substitute.intent.extras!!.getString("stockName", substitute.stockName)
    }
}
