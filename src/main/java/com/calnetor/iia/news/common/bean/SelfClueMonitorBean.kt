package com.calnetor.iia.news.common.bean

import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

/**
 * One watched stock of the self-clue list (user/stock/clue/list): the stock, its price and change
 * (0.01 = 1%), its clue groups and market-watch tags. The format fields and the colour are filled
 * in by the view model before the row is drawn.
 */
class SelfClueMonitorBean {
    var ticker: String? = null
    var secName: String? = null
    var lastPrice: Double? = null
    var chgPct: Double? = null
    var groups: List<StockClueGroupBean>? = null
    var watchMessages: List<WatchMessageBean>? = null

    var formatPrice: String? = null
    var formatChgPct: String? = null
    var chgColor: Int? = null
}
