/*
 * Describes one report entry: constructor fields hold the raw data, while body vars hold unlock
 * state and display strings assigned after construction.
 */
package com.calnetor.iia.report.main.v5.bean

/**
 * Only constructor values take part in equals, hashCode and copy, so a copy resets every body var
 * to null or false.
 */
data class ReportIntroBean(val id:String?,val imgUrl: String?, val publishTime: Long?,
                           val title: String?,val targets: List<StockBean>?) {
    /**
     * 是否解锁
     */
    var unlock: Boolean? = null
    /**
     * 免费次数
     */
    var freePreviewCount: Int? = null
    /**
     * 展示时间
     */
    var time: String? = null
    /**
     * 展示年份
     */
    var year: String? = null
    /**
     * 展示日期
     */
    var date: String? = null

    /**
     * 今天的第一个
     */
    var isFirst: Boolean? = null

    /**
     * 在今天的位置
     */
    var position: Int? = null


    /**
     * 是否应该免费
     */
    var shouldFree: Boolean = false


    /**
     * Nested stock entry; nothing here fills highestChgPctStr from highestChgPct, so it must be
     * set separately.
     */
    data class StockBean(
            val stockName: String?, val ticker: String?,
            val highestChgPct: Double?) {

        /**
         * 展示收益率
         */
        var highestChgPctStr: String? = null

    }
}
