package com.calnetor.iia.stockmarket.marketv3.stock

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Route injector of StockDetailV3LandActivity: the extras of /stock/detail/land (ticker and id as
 * text, tab as a number); a field keeps its value when its extra is absent.
 */
class `StockDetailV3LandActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val substitute = `object` as StockDetailV3LandActivity
        val extras = substitute.intent.extras ?: return
        substitute.ticker = extras.getString("ticker", substitute.ticker)
        substitute.id = extras.getString("id", substitute.id)
        substitute.tab = extras.getInt("tab", substitute.tab)
    }
}
