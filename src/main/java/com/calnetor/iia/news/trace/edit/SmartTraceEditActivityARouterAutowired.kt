/*
 * Fills `SmartTraceEditActivity`'s router-bound fields from its launch intent, keeping each
 * field's current default when the extra is absent. The stock table service is looked up from the
 * router rather than read from the intent.
 */
package com.calnetor.iia.news.trace.edit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.servicestock.IStockTableService

class `SmartTraceEditActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SmartTraceEditActivity
        // A null extras bundle also falls back to the current default.
        substitute.goodsName = substitute.intent.extras?.getString("goodsName", substitute.goodsName) ?: substitute.goodsName
        substitute.goodsId = substitute.intent.getIntExtra("goodsId", substitute.goodsId)
        substitute.srcTickers = substitute.intent.extras?.getString("tickers", substitute.srcTickers) ?: substitute.srcTickers
        substitute.stockTableService = ARouter.getInstance().navigation(IStockTableService::class.java)
    }
}
