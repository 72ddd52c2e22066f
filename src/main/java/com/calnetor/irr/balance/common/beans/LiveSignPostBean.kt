package com.calnetor.irr.balance.common.beans

/**
 * Body of the live-show sign request: the user, the time, the shown name and avatar URL.
 */
data class LiveSignPostBean(val userId: String?, val timestamp: Long, val userName: String, val avatar: String)
