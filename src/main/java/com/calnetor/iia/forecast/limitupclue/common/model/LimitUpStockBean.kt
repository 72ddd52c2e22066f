package com.calnetor.iia.forecast.limitupclue.common.model

/**
 * The limit-up stocks of a type (whitelist/up/limit/stocks): the data date (a timestamp), the
 * number of stocks and the page's rows.
 */
data class LimitUpStockBean(
    val title: Long,
    val total: Int,
    val list: List<StockBean>?
) {
    /**
     * One stock row: its name and its id, which opens the stock detail page.
     */
    data class StockBean(val stockId: String?, val stockName: String? = null)
}
