/*
 * Holds one page of investor Q&A items along with paging counters and first/last flags.
 */
package com.calnetor.iia.paper.evening.common.bean

/**
 * The list is nullable, so callers must handle both null and empty lists.
 */
data class EveningInvestorQAListBean(
        val actualTotal: Int,
        val isFirstPage: Boolean,
        val isLastPage: Boolean,
        val list: List<InvestorQaBean>?,
        val pageCount: Int,
        val pageNow: Int,
        val pageSize: Int,
        val title: Any,
        val total: Int
)
