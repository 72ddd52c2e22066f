package com.calnetor.iia.report.common.bean

/**
 * A hot stock of the report search (`mobile/whitelist/searchExReport/hotStock`) with its latest
 * report; the display fields are set by the view model.
 */
data class HotStockBean(
    val ticker: String? = null,
    val secShortName: String? = null,
    val chgPct: Double = 0.0,
    val reportId: Long = 0L,
    val title: String? = null,
    val vip: Boolean? = null
) {
    var chgPctStr: String? = null
    var chgPctColor: Int? = null
    var arrowIcon: Int = 0
}
