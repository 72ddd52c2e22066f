package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * The latest business review of the company: its year and report type ("A", "S1", "Q3", ...).
 */
data class CompanyReviewBean(
    val year: String?,
    val reportType: String?
)
