/*
 * Holds a product's auth and follow state with its ids. popularCase and each case's chgPctStr sit
 * outside the constructors, so they stay null until assigned.
 */
package com.calnetor.iia.report.main.v5.bean

data class ProductIntroBean(
    val expiredAuth: Boolean?,
    var followAndPush: Boolean?,
    val goodsId: Long?,
    val hasGoodsAuth: Boolean?,
    val toolId: Long?
) {
    var popularCase: List<CaseBean>? = null

    data class CaseBean(
        val chgPct: Double?,
        val popularScore: Int?,
        val reason: String?,
        val stockName: String?,
        val ticker: String?
    ) {
        var chgPctStr: String? = null
    }
}
