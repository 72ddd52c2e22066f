package com.calnetor.irr.rrp_api.securities.bean

/**
 * One function button of a broker's card (buy, sell, cancel, holdings): its name, its icon and
 * what a tap does.
 */
data class SecuritiesFuncBean(val name: String?, val icon: Int, val action: (() -> Unit)?)
