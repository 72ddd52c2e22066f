/*
 * Nullable data for one clue column: its logo, name, summary and id.
 */
package com.calnetor.irr.balance.clue.bean

data class ClueColumnBean(
    val logo: String?,
    val name: String?,
    val summary: String?,
    // id 是 long
    val id: Long?,
)
