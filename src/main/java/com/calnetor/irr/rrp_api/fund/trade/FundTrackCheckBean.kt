/*
 * Bundles a fund's identifiers and per-channel trade items, and reduces them to one channel code.
 */
package com.calnetor.irr.rrp_api.fund.trade

data class FundTrackCheckBean(

    //基金代码
    var fundCode : String?,

    //基金Id
    var securityId : Int?,

    //基金是否可以交易
    var thTradeItem : TradeItem?,
    var zzTradeItem : TradeItem?,

    var dgVipInfo : VipInfo? = null
) {
    fun getFundChannel() : Int {
        val th = thTradeItem?.allowedTrade ?: false
        val zz = zzTradeItem?.allowedTrade ?: false

        // A null item counts as not allowed, and both allowed or neither allowed alike give 3.
        return when{
            th && !zz -> {
                1
            }
            !th && zz -> {
                2
            }
            else -> {
                3
            }
        }
    }
}
