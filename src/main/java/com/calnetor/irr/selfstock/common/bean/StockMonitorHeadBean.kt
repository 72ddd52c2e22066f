package com.calnetor.irr.selfstock.common.bean

/**
 * 股票监控首页头部
 */
data class StockMonitorHeadBean(val count: Int = 0,
                               val status:String? ="",
                               val tickerCount: Int = 0,
                               var timestamp: Long = 0,
                               val preTimestamp:Long = -1,
                               var date:String? = "") {
}
