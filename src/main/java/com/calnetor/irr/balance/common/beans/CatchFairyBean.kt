package com.calnetor.irr.balance.common.beans

import com.calnetor.iia.module_common.utils.NumberFormatUtils

/**
 * A predicted "demon" stock of the day: its week's change, score, industry, abilities and news.
 * parse() fills the display strings and returns the bean.
 */
data class CatchFairyBean(
    val name: String,
    val ticker: String,
    val weeklyChgPct: Double,
    val demonScore: Double?,
    val industry: Industry?,
    val summary: Summary?,
    val relatedImportantNews: List<String>?
) {
    var weeklyChgPctStr: String? = null
    var demonScoreStr: String = "--"

    fun parse(): CatchFairyBean {
        weeklyChgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(weeklyChgPct, true)
        demonScore?.let { demonScoreStr = Math.round(it).toString() }
        return this
    }
}
