package com.calnetor.iia.stockmarket.marketv2.moneyflow.bean

/**
 * Reply of mobile/whitelist/index/moneyFlow: the latest net flow of each index (lastFlowList) and
 * the asked index's intraday points (pointList), flows in yuan.
 */
data class IndexMoneyFlowNetBean(
    val lastFlowList: List<LastFlow>? = null,
    val pointList: List<Point>? = null
) {
    data class LastFlow(
        val secId: String = "",
        val netflowT: Double = 0.0
    )

    /** One minute: barTime is HH:mm, netflowT the total and netflowL the main (large order) net flow. */
    data class Point(
        val barTime: String = "",
        val closePrice: Double = 0.0,
        val openPrice: Double = 0.0,
        val netflowT: Double = 0.0,
        val netflowL: Double = 0.0
    )
}
