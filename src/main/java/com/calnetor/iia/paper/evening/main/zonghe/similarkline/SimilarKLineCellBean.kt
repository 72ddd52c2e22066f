/*
 * Holds one row of the similar-K-line card: a stock's ticker and name, plus two display strings
 * with their colors.
 */
package com.calnetor.iia.paper.evening.main.zonghe.similarkline

data class SimilarKLineCellBean (
    var ticker: String,
    var name: String,
    var latestRise: String,
    var latestRiseColor: Int,
    var future10Rise: String,
    var future10RiseColor: Int
)
