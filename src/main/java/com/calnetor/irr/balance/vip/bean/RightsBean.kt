package com.calnetor.irr.balance.vip.bean

/**
 * The rights of one membership level, as the member/rights reply gives them.
 */
data class RightsBean(val rights: List<Rights>)

data class Rights(val title: String?, val iconUrl: String?, val tag: String?, val targetUrl: String?)
