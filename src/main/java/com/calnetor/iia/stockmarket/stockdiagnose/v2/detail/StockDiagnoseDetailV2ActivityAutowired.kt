/*
 * Fills the activity's routed fields from its launch intent and from the router. inject casts
 * target to StockDiagnoseDetailV2Activity, so any other type throws ClassCastException. The two
 * services are looked up from ARouter by interface.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService
import com.calnetor.irr.rrp_api.servicestock.IStockTableService

class `StockDiagnoseDetailV2Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as StockDiagnoseDetailV2Activity
        // Each of url, ticker and stockName keeps its current value when the intent has no extras,
        // or when the key is absent or maps to null.
        substitute.url = if (null == substitute.intent.extras) substitute.url else substitute.intent.extras!!.getString("url", substitute.url)
        substitute.ticker = if (null == substitute.intent.extras) substitute.ticker else substitute.intent.extras!!.getString("ticker", substitute.ticker)
        substitute.stockName = if (null == substitute.intent.extras) substitute.stockName else substitute.intent.extras!!.getString("stockName", substitute.stockName)
        substitute.diagnoseService = ARouter.getInstance().navigation(IStockDiagnoseService::class.java)
        substitute.stockTableService = ARouter.getInstance().navigation(IStockTableService::class.java)
    }
}
