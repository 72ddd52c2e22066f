/*
 * Holds early-warning counts, the largest faller's ticker and change, and a risk-tag bean, plus
 * display strings that are set after construction.
 */
package com.calnetor.irr.balance.prewarning.bean

import com.calnetor.iia.module_common.base.bean.CommonTagsMessageBean

data class EarlyScoresBean(
    val strongRiskCount: Int?,
    val fallCount: Int?,
    val maxFallStockTicker: String?,
    val chgPct: Double?,
    val selectedDate: String?,
    val stockName: String?,
    val riskDefence: CommonTagsMessageBean?
) {
    /**
     * These body properties are outside equals, hashCode and copy, so a copy starts them at null
     * again.
     */
    var fallCountStr: CharSequence? = null
    var tipsStr: CharSequence? = null
    var chgPctStr: CharSequence? = null
    var selectedDateStr: String? = null
}
