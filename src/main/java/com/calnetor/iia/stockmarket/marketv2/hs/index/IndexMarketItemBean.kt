/*
 * Holds one index card's display state: the raw price for move detection, preformatted texts,
 * rise/flat/fall counts and skin-resolved colour ints.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.index

data class IndexMarketItemBean(
    var price: Double? = null,
    var change: String? = null,
    var changePct: String? = null,
    var lastPrice: String? = null,
    var fall: Int = 0,
    var flat: Int = 0,
    var rise: Int = 0,
    var name: String? = null,
    var ticker: String? = null,
    var color: Int = 0,
    var defaultBackgroundColor: Int = 0,
    var backgroundColor: Int = 0
)
