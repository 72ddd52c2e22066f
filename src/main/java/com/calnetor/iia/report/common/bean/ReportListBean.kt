package com.calnetor.iia.report.common.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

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
            val orgName: String = "",
            val publishTimeStm: Long? = null,
            val ratingContent: String? = null,
            val ratingType: String? = null,
            val targetChgPct: Double? = null,
            val vip: Boolean? = null,
            val authorList: List<AuthorBean>? = null,
            val derReportTags: List<String>? = null,
            val firstGraphTableS: String? = null,
            val firstGraphTableS3Url: String? = null,
            val stockInfo: StockInfoBean? = null
        ) : MultiItemEntity {
            /** The stock line shown under the title, made by the list's view model. */
            var stockInfoStr: String? = null

            /** The row's place in the hot list (from 1), set by the recommend page. */
            var index: Int = 0

            /** A report row is view type 0 in the report lists. */
            override fun getItemType(): Int = 0
        }

        data class AuthorBean(val id: Long? = null, val authorName: String? = null, val orgName: String? = null, val photo: String? = null)

        data class StockInfoBean(
            val stockId: String? = null,
            val stockName: String? = null,
            val priceDelta: Double = 0.0,
            val hasMarketData: Boolean? = null
        )
    }
}
