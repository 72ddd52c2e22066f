package com.calnetor.iia.report.common.bean

/**
 * One page of the external-report search (`v3/searchExReport`, `v4/searchExReport`): the rows and
 * the number of reports the query matched.
 */
data class ReportListBean(
    val list: List<ReportBean> = emptyList(),
    val total: Int = 0
) {
    data class ReportBean(val data: DataBean) {

        data class DataBean(
            val id: Long = 0L,
            val title: String? = null,
            val highlightTitle: String? = null,
            val orgName: String? = null,
            val publishTimeStm: Long? = null,
            val ratingContent: String? = null,
            val ratingType: String? = null,
            val targetChgPct: Double? = null,
            val vip: Boolean? = null,
            val authorList: List<AuthorBean>? = null,
            val derReportTags: List<String>? = null,
            val firstGraphTableS: String? = null,
            val stockInfo: StockInfoBean? = null
        ) {
            /** The stock line shown under the title, made by the list's view model. */
            var stockInfoStr: String? = null
        }

        data class AuthorBean(val id: Long? = null, val authorName: String? = null, val orgName: String? = null)

        data class StockInfoBean(
            val stockId: String? = null,
            val stockName: String? = null,
            val priceDelta: Double? = null,
            val hasMarketData: Boolean? = null
        )
    }
}
