/*
 * Carries one stock's nullable ranking, return and industry fields, with mutable display fields
 * assigned after construction.
 */
package com.calnetor.irr.balance.prewarning.bean

import com.calnetor.irr.balance.common.beans.Industry

data class RiskStockBean(
    val stockName: String?,
    val ticker: String?,
    val accRet1w: Double?,
    val score: Double?,
    val industryName: String?,
    val industryIndex: String?,
    val induChgPctW: Double?,
    val industrySymbol: String?,
    val rank: Int?,
    val fstTickerTag: Boolean?,
    val optionalTag: Boolean?
) {
    /**
     * These body properties are left out of equals, hashCode and copy; the two strings start
     * empty.
     */
    var index: Int = 0
    var industryBean: Industry? = null
    var accRet1wStr: CharSequence = ""
    var demonScoreStr: CharSequence = ""
}
