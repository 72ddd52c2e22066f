package com.calnetor.irr.balance.common.beans

/**
 * Reply of the mystery box check: the box dialog is offered to a new user with access while boxes
 * are spare and some are still unpicked.
 */
data class BlindBoxCheckBean(
    val newUser: Boolean,
    val accessible: Boolean,
    val spare: Boolean,
    val unPickCount: Int
)
