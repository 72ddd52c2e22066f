package com.calnetor.iia.stockmarket.marketv3.common.network.bean

/**
 * The quote summary of a stock, index or plate (market/statistics v2 and its extra figures).
 * Prices, changes and ratios are plain numbers; changePct, turnoverRate and amplitude are
 * fractions (0.01 = 1%).
 */
class TransactionTrendNetBean(
    val ticker: String = "",
    val name: String = "",
    val status: String? = null,
    val date: String = "",
    val time: String = "",
    val lastPrice: Double = 0.0,
    val change: Double = 0.0,
    val changePct: Double = 0.0,
    val prevClosePrice: Double? = null,
    val highPrice: Double = 0.0,
    val lowPrice: Double = 0.0,
    val openPrice: Double = 0.0,
    val avgPrice: Double? = null,
    val limitUpPrice: Double? = null,
    val limitDownPrice: Double? = null,
    val amplitude: Double? = null,
    val turnoverRate: Double? = null,
    val volume: Double? = null,
    val volumeRatio: Double? = null,
    val value: Double? = null,
    val pettm: Double? = null,
    val pb: Double? = null,
    val floatShares: Double? = null,
    val totalShares: Double? = null,
    val negMarketValue: Double? = null,
    val marketValue: Double? = null,
    val score: Double? = null,
    val tagList: List<String>? = null,
    val industry: Industry? = null,
    val hstock: HStock? = null
) {
    /** The industry the stock belongs to. */
    class Industry(
        val ticker: String? = null,
        val name: String? = null,
        val changePct: Double? = null
    )

    /** The H share of a stock listed in both markets; ratio is the H/A premium. */
    class HStock(
        val lastPrice: Double? = null,
        val change: Double? = null,
        val changePct: Double? = null,
        val ratio: Double? = null
    )
}
