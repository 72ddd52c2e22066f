package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the fragment's ticker and search flag from its arguments; ARouter finds this class by name.
 */
class `StockFundsFlowFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        // The serialization service is fetched but no field here needs it, since both values are
        // primitives or strings.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as StockFundsFlowFragment
        // Throws if the fragment has no arguments; a missing key keeps the field's current value
        // (empty ticker, search shown).
        substitute.mTicker = substitute.arguments!!.getString("ticker", substitute.mTicker)
        substitute.mNeedSearch = substitute.arguments!!.getBoolean("needSearch", substitute.mNeedSearch)
    }
}
