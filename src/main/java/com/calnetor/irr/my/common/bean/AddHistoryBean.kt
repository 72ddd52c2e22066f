/*
 * Pairs an integer type with an originId string for a history entry.
 */
package com.calnetor.irr.my.common.bean

data class AddHistoryBean(
    val type: Int,
    val originId: String
)
