package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * One item of the main business composition: its name, revenue, share of revenue (percent) and
 * the report date.
 */
data class MainOperateRatioBean(
    val itemName: String?,
    val revenue: Float,
    val revenuePctge: Float,
    val endDate: String?
)
