package com.calnetor.iia.stockmarket.common.f10service.bean

/**
 * Share capital and shareholders: float share ratio, the next unlock (date in epoch milliseconds
 * and amount), holder count with its change, average holding, the top-ten float holders' ratio and
 * the holder count history.
 */
data class EquityShareholdersBean(
    val floatSharesRatio: Double,
    val floatDate: Long,
    val floatNum: String?,
    val shNum: String?,
    val shNumChgPct: String?,
    val avgHoldPrice: String?,
    val equFloatShTenRatio: String?,
    val equShNumList: List<EquShNum>?
) {
    /**
     * Holder count and share price at a report date (epoch milliseconds).
     */
    data class EquShNum(
        val endDate: Long,
        val shNum: Double?,
        val price: Double?
    )
}
