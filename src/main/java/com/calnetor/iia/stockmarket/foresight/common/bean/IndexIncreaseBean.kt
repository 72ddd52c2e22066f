/*
 * Carries an index's name, secId, last price and percent changes, each nullable number paired with
 * a mutable String companion.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

data class IndexIncreaseBean(
    val chgPct: Double?,
    var chgPctStr : String?,
    val chgPctM: Double?,
    var chgPctMStr : String?,
    val chgPctQ: Double?,
    var chgPctQStr : String?,
    val chgPctW: Double?,
    var chgPctWStr : String?,
    val chgPctY: Double?,
    var chgPctYStr : String?,
    val indexName: String?,
    val lastPrice: Double?,
    var lastPriceStr : String?,
    val secId: String?
)
