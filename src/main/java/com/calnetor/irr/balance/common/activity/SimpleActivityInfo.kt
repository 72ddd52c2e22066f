package com.calnetor.irr.balance.common.activity

/**
 * What CommonActivityManager keeps of an activity: its id and when it was last shown (null: never).
 */
data class SimpleActivityInfo(val id: String, val latestShowTs: Long?)
