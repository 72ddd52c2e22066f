package com.calnetor.iia.stockmarket.common.bean

/**
 * The Hong Kong top card's two indices (Hang Seng and CES100), each formatted for display from
 * mobile/whitelist/index/hkMarket; either is null when the reply did not hold it.
 */
data class HkMarketBriefBean(
    val hk: ItemBean?,
    val hk100: ItemBean?
) {
    /**
     * name, price, change and change percent of the index, the connect's net flow (northFunds) and
     * used amount (remainAmount), whether the index and the flow are up, and how far the change
     * moved since the last poll (changeType: its sign picks the flash colour).
     */
    data class ItemBean(
        val name: String?,
        val price: String,
        val chg: String,
        val chgPct: String,
        val northFunds: String,
        val remainAmount: String,
        val isUp: Boolean,
        val fundsPositive: Boolean,
        val changeType: Double
    )
}
