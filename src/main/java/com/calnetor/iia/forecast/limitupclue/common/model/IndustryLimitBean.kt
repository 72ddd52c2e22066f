package com.calnetor.iia.forecast.limitupclue.common.model

/**
 * The industries' limit-up overview (whitelist/up/limit/industry): the data date (a timestamp),
 * the number of industries and the page's rows.
 */
data class IndustryLimitBean(
    val title: Long,
    val total: Int,
    val list: List<IndustryBean>?
) {
    /**
     * One industry row (drawn by the industry row holder): the industry, how many of its stocks
     * rose and how many closed at the limit up (the list's two sort fields, upNum and upLimitNum).
     */
    class IndustryBean(
        val industryName: String?,
        val upNum: Int,
        val upLimitNum: Int
    )
}
