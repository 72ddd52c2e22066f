package com.calnetor.iia.search.v2.common.beans

/**
 * A stock with many research reports lately (externalReport/hotReportStocks): its ticker and name,
 * the numbers of reports and of institutions, its change (a fraction) and that change as shown.
 */
class HotReportStockBean {
    var statKey: String = ""
    var statName: String? = null
    var resReportNum: Int = 0
    var orgNum: Int = 0
    var applies: Double = 0.0
    var appliesStr: String? = null
}
