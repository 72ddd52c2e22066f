/*
 * Copies ticker and name from a StockClueFragment's arguments into its fields. It keeps the
 * current field value when there are no arguments or the stored value is null.
 */
package com.calnetor.iia.news.stockclue.child

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `StockClueFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target that is not a StockClueFragment.
        val substitute = target as StockClueFragment
        substitute.ticker =
            substitute.arguments?.getString("ticker", substitute.ticker) ?: substitute.ticker
        substitute.name =
            substitute.arguments?.getString("name", substitute.name) ?: substitute.name
    }

}
