package com.calnetor.iia.stockmarket.marketv2.moneyflow.bean

/**
 * Reply of mobile/whitelist/stock/moneyFlow: stocks ranked by today's net flow.
 */
data class StockMoneyFlowNetBean(
    val list: List<Stock>? = null
) {
    data class Stock(
        val ticker: String = "",
        val stockName: String = "",
        val netflowT: Double = 0.0
    )
}
