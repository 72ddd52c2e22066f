package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * The ten largest (float) shareholders at a report date (epoch milliseconds).
 */
data class Top10ShareHoldersBean(
    val date: Long,
    val list: List<HolderBean>?
) {
    data class HolderBean(
        val shName: String?,
        val holdPctInFloat: Double
    )
}
