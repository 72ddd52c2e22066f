package com.calnetor.iia.search.v2.common.beans

/**
 * A page of the AI papers (whitelist/ai/papers): the total count and the papers of the page, each
 * with the stocks it recommends.
 */
data class AiPaperListBean(
    val total: Int = 0,
    val list: List<AiPaperBean>? = null
) {
    data class AiPaperBean(
        val id: Long = 0L,
        val title: String? = null,
        val summary: String? = null,
        val imgUrl: String? = null,
        val publishTimestamp: Long? = null,
        val recommendStockList: List<RecommendStockBean>? = null
    )

    data class RecommendStockBean(
        val stockId: String? = null,
        val stockName: String? = null
    )
}
