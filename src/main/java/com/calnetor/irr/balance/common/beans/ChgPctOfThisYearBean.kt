/*
 * Holds nullable change percentages with settable display strings; body properties stay outside
 * equals, hashCode and copy.
 */
package com.calnetor.irr.balance.common.beans

data class ChgPctOfThisYearBean(val compareMarket: Double?, val industryChgPct: Double?,
                                val stockChgPct: Double?, val industry: String?) {
    var compareMarketStr: String? = null
    var industryChgPctStr: CharSequence? = null
    var stockChgPctStr: CharSequence? = null
}
