package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * Company profile: region, listing date, staff count, net income and the profile text.
 */
data class CompanyProfileBean(
    val area: String?,
    val listDate: String?,
    val staffNum: Int?,
    val nincome: Double?,
    val profile: String?
)
