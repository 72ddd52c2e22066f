package com.calnetor.iia.stockmarket.stockdiagnose.model

/**
 *  诊股提醒
 */
data class DiagnoseNoticeBean(
        val rewardDays: Int?,
        val type: String?
)
