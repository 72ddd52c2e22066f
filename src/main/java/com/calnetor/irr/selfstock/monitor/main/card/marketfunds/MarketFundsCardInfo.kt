/*
 * Carries one funds card's icon, jump labels and three item lists for MarketFundsCard.setData.
 */
package com.calnetor.irr.selfstock.monitor.main.card.marketfunds

data class MarketFundsCardInfo(val titleIcon: Int, val retailFundsJumpLabel: String, val retailList: MutableList<MarketFundsItemInfo>, val superOrderJumpLabel: String, val superOrderList: MutableList<MarketFundsItemInfo>, val mainFundsJumpLabel: String, val mainList: MutableList<MarketFundsItemInfo>) {
    /**
     * These are declared outside the constructor, so the data class's equals, copy and toString
     * ignore title and timeStr.
     */
    var title: String? = null
    var timeStr: String? = null
}
