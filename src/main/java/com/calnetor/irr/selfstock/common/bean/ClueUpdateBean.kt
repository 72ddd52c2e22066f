package com.calnetor.irr.selfstock.common.bean

/**
 * 线索更新的个数bean
 */
data class ClueUpdateBean(var clueCount: Int, var stockCount:Int)
