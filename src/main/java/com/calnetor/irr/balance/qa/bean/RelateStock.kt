package com.calnetor.irr.balance.qa.bean

/**
 * A stock that a question refers to (targetId is the ticker).
 */
data class RelateStock(val targetId: String?, val targetName: String?)
