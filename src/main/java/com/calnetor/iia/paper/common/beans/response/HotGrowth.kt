/*
 * Holds one stock's heat growth and sentiment, identified by ticker and stock name.
 */
package com.calnetor.iia.paper.common.beans.response

data class HotGrowth(var growth: Float? = 0.toFloat(),
                     var sentiment: Double? = 0.0,
                     var stockName: String? = "",
                     var ticker: String? = "")
