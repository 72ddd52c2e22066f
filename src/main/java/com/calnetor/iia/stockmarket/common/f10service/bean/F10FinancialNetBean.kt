package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * Key financial figures of one report: revenue and net income with their year-on-year change
 * (percent), gross margin, ROE, EPS, net assets per share, pledge ratio (percents), goodwill and
 * equity for the goodwill ratio, and the report's year and type.
 */
data class F10FinancialNetBean(
    val revenue: Double?,
    val revenueYOY: Double?,
    val nincome: Double?,
    val niAttrPYOY: Double?,
    val grossMARgin: Double?,
    val roe: Double?,
    val eps: Double?,
    val nassetPS: Double?,
    val pledgeShare: Double?,
    val goodwill: Double?,
    val equityAttrP: Double?,
    val reportType: String?,
    val year: String
)
