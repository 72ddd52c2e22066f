/*
 * Holds ranked stocks, update time and optional count; both title texts are assigned afterwards.
 */
package com.calnetor.irr.balance.prewarning.bean

/**TOP榜单*/
data class RiskStocksTop10Bean(
    val updateTime: String?,
    val optionalCount: Int?,
    val rank: List<RiskStockBean>?
) {
    var updateRemindStr: String? = null
    var topTitle:String? = null
}
