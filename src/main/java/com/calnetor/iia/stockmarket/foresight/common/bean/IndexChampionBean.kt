/*
 * Pairs an index's accChgPct and dimension with mutable string forms of each, identified by secId
 * and indexName.
 */
package com.calnetor.iia.stockmarket.foresight.common.bean

data class IndexChampionBean(
        val accChgPct: Double?,
        var accChgPctStr: String?,
        val dimension: String?,
        var dimensionStr: String?,
        val indexName: String?,
        val secId: String?
)
