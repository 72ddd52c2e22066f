/*
 * Holds the ready-to-display values for one fund search result, used by both fund row holders.
 * Strings and color ints arrive preformatted, and isMoneyFund decides which of them a row shows.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common.beans

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces

class FundItemBean(
    val fundsName: String,
    val ticker: String,
    val type: String,
    val industry: String?,
    val chgPctStr: String,
    val chgPctColor: Int,
    val dayChgPctStr: String,
    val dayChgPctColor: Int,
    val netValueStr: String,
    var date: String,
    val isGolden: Boolean,
    val isMoneyFund: Boolean,
    val weeklyYieldStr: String,
    val weeklyYieldColor: Int,
    val dailyProfitStr: String
) : IBoxModelInterfaces.IBoxClickCellBean {

    /**
     * Always returns true, so every fund cell is reported as clickable.
     */
    override fun clickEnable(): Boolean {
        return true
    }
}
