/*
 * Data class pairing a ticker and trade date with a nullable close price.
 */
package com.calnetor.iia.stockmarket.common.bean

data class MktEqud(
    /**
     * 收盘价
     */
        var closePrice: Double?,
        var ticker: String?,
        var tradeDate: String?
)
