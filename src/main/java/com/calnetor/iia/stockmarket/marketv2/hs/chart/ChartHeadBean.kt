/*
 * Holds the market chart header: up and down counts, northbound funds with an open flag, and
 * yesterday's limit-up value.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.chart

class ChartHeadBean {
    var zhang: Int? = null //涨盘家数
    var die: Int? = null //跌盘家数
    var beiShang: Long? = null //北上资金
    var beiShangOpen: Boolean? = null
    var sYestodayZhangTing: String = ""
    var yestodayZhangTing: Double? = null //昨日涨停
    var sBeiShang: Array<String>? = null
}
