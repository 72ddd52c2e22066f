package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * Institutional holding at a report period: total ratio held and the share price.
 */
data class F10OrgShareHolderNetBean(
    val reportPeriod: String?,
    val totalRatio: Double?,
    val prices: Double?
)
