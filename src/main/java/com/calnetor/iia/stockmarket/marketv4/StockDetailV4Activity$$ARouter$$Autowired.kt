/*
 * When ARouter injects a StockDetailV4Activity, this copies the string extras "ticker", "id" and
 * "tickers" from its launching intent into the matching fields. If the intent has no extras
 * bundle, or a key is missing, that field keeps its current value.
 */
package com.calnetor.iia.stockmarket.marketv4

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StockDetailV4Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is given any other object.
        val substitute = `object` as StockDetailV4Activity
        substitute.ticker = if (null == substitute.intent.extras) substitute.ticker
        else substitute.intent.extras!!.getString("ticker", substitute.ticker)
        substitute.id = if (null == substitute.intent.extras) substitute.id
        else substitute.intent.extras!!.getString("id", substitute.id)
        substitute.tickers = if (null == substitute.intent.extras) substitute.tickers
        else substitute.intent.extras!!.getString("tickers", substitute.tickers)
    }
}
