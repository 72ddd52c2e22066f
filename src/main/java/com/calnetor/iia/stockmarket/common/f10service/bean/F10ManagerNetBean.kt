package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * A senior manager of the company: name, post, years in office, annual pay, shares held at the
 * end of the period, the current term and a short background.
 */
data class F10ManagerNetBean(
    val managerName: String?,
    val position: String?,
    val servingYear: Int?,
    val annReward: Double?,
    val earHoldVol: Double?,
    val beginDate: String?,
    val endDate: String?,
    val backgroundDesc: String?
)
