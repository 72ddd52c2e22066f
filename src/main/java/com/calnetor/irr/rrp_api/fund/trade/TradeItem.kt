package com.calnetor.irr.rrp_api.fund.trade

/**
 * Whether a fund can be traded through one channel, with its fee rates; the two *Str values are
 * filled in by the app for display (e.g. "0.15%").
 */
data class TradeItem(
    var allowedTrade: Boolean? = null,
    var rateValue: Double? = null,
    var discountRateValue: Double? = null
) {
    var rateValueStr: String? = null
    var discountRateValueStr: String? = null
}
