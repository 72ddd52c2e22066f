package com.calnetor.irr.balance.qa.bean

/**
 * How many of the user's posts were rejected (shown as a banner on the QA home).
 */
data class RejectCountBean(val rejectCount: Int?)
