package com.calnetor.iia.news.common.bean

import com.calnetor.irr.rrp_api.feed.bean.StockClueGroupBean

/**
 * One market-watch tag of a stock (stock/clue/monitor): its text, and where a tap leads (the same
 * landing type and parameters as a clue; no parameters means the tag opens nothing).
 */
class WatchMessageBean {
    var tagName: String? = null
    var landingType: Int? = null
    var params: StockClueGroupBean.ClueBean.Params? = null
}
