package com.calnetor.irr.balance.common.beans

/**
 * How the daily predictions did: how many were made, how many came true, and of those how many
 * rose or fell. The *PctStr fields are filled for display.
 */
data class MagicStockScoreBean(
    val predictionNum: Int?,
    val successPredictionNum: Int?,
    val failPredictionNum: Int?,
    val positiveNum: Int?,
    val negativeNum: Int?
) {
    var successPctStr: String? = null
    var failPctStr: String? = null
    var positivePctStr: String? = null
    var negativePctStr: String? = null
}
