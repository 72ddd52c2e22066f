package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/stock/moneyflow/finSec/summary: isTarget 1 when the stock is a margin
 * trading target, hasData when it has margin data, and a one-line summary.
 */
class MarginTradeSummaryBean {
    var isTarget: Int = 0
    var hasData: Boolean = false
    var summary: String? = null
}
