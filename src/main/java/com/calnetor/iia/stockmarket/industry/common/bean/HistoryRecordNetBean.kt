package com.calnetor.iia.stockmarket.industry.common.bean

/**
 * Reply of industryRotation/record: the picked industries with the largest rise since they were
 * picked, and the industries picked most often, in the period asked (returns are ratios).
 */
data class HistoryRecordNetBean(
    val chgPctPerfList: List<ChgPctPerfListBean>? = null,
    val selectedPerfList: List<SelectedPerfListBean>? = null
) {
    data class ChgPctPerfListBean(
        val ticker: String? = null,
        val secShortName: String? = null,
        val maxChgPct: Double? = null
    )

    data class SelectedPerfListBean(
        val ticker: String? = null,
        val secShortName: String? = null,
        val selectedCount: Int? = null,
        val maxChgPct: Double? = null,
        val sumChgPct: Double? = null
    )
}
