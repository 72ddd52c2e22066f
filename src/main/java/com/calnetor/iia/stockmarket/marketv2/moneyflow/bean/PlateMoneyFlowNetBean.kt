package com.calnetor.iia.stockmarket.marketv2.moneyflow.bean

/**
 * Reply of mobile/whitelist/market/plate/moneyFlow: plates ranked by today's net flow.
 */
data class PlateMoneyFlowNetBean(
    val list: List<Plate>? = null
) {
    data class Plate(
        val code: String = "",
        val name: String = "",
        val netflowT: Double = 0.0
    )
}
