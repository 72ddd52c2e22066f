/*
 * Holds one stock-pool entry with numeric prices and returns, plus three display strings.
 */
package com.calnetor.iia.report.main.v5.bean

data class StockPoolBean(
        val id: Long?,
        val poolId: Long?,
        val tickerSymbol: String?,
        val shortName: String?,
        val inDate: Long?,
        val inPrice: Double?,
        val lastPrice: Double?,
        val changePct: Double?,
        val highestRet: Double?,
        val accRet: Double?,
        val score: Double?) {

    /**
     * These strings start null and stay outside equals, hashCode and copy, so copies lose them.
     */
    var inDateStr: String? = null
    var inPriceStr: String? = null
    var highestRetStr: String? = null

}
