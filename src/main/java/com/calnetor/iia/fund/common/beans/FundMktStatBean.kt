/*
 * Holds fund market statistics: issue counts, week and month change percentages, and an update
 * timestamp, all defaulting to zero or empty.
 */
package com.calnetor.iia.fund.common.beans

/**
 * Only the three String fields are var, so they can be reassigned after construction while the
 * numeric ones stay fixed.
 */
data class FundMktStatBean(
        val issueMonthChgPct: Double = 0.0,
        var issueMonthChgPctStr: String = "",
        val issueMonthNum: Int = 0,
        val issueTodayNum: Int = 0,
        val issueWeekChgPct: Double = 0.0,
        var issueWeekChgPctStr: String = "",
        val issueWeekNum: Int = 0,
        val issuingNum: Int = 0,
        val updateTime: Long = 0,
        var updateTimeStr: String = ""
)
