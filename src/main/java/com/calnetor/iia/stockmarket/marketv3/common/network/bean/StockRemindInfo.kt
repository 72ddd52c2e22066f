/*
 * Holds a remind's text and jump link; the banner id and both flags are optional.
 */
package com.calnetor.iia.stockmarket.marketv3.common.network.bean

data class StockRemindInfo(
    val content: String,
    val jumpLink: String,
    val bannerId: Long? = null,
    val isConfigBanner: Boolean = false,
    val isTopOrg: Boolean = false
)
