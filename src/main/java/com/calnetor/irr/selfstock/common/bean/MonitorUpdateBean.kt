package com.calnetor.irr.selfstock.common.bean

/**
 * 监控更新的个数bean
 */
data class MonitorUpdateBean(val updatedCount: Int)
