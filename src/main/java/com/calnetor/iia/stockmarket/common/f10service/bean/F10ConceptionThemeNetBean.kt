package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * A concept theme the stock belongs to, why it belongs (relDesc) and the theme's leading stocks.
 */
data class F10ConceptionThemeNetBean(
    val themeName: String?,
    val relDesc: String?,
    val topList: List<TopListBean>?
) {
    data class TopListBean(
        val ticker: String?,
        val stockName: String?,
        val lastPrice: Double,
        val changePct: Double
    )
}
