/*
 * Holds one watch-list stock entry read from JSON through the @SerializedName keys; every
 * constructor field is nullable, so a missing key leaves null. The body adds display-only fields
 * marked with @Expose(serialize = false, deserialize = false), which nothing in this class ever
 * sets.
 */
package com.calnetor.iia.paper.common.beans.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *@desc 自选标的
 *
 *
 */
data class SelfImportStockBean(
        @SerializedName("date") var date: String?,
        @SerializedName("tickerSymbol") var tickerSymbol: String?,
        @SerializedName("tickerName") var tickerName: String?,
        //影响力-智能投研发布个股的资讯数
        @SerializedName("mostFeeds") var mostFeeds: Boolean?,
        @SerializedName("feedsCount") var feedsCount: Int?,
        //是否看多（下列二者之一为true）
        @SerializedName("bull") var bull: Boolean?,
        //看多分值
        @SerializedName("score") var score: Double?,
        //看多详情
        @SerializedName("bullMessage") var bullMessage: String?,
        //研报影响力-研报数最多的券商个股研报数
        @SerializedName("mostReport") var mostReport: Boolean?,
        @SerializedName("reportCount") var reportCount: Int?,
        //名称代码	最近一周涨跌
        @SerializedName("weeklyChgPct") var weeklyChgPct: Double?,
        //组合添加后涨跌幅	(最新价-添加时价格)/(添加时价格)
        @SerializedName("chgPctUntilAdd") var chgPctUntilAdd: Double?) {

    /**
     * Starts null, so callers must null-check before reading its event lists.
     */
    @Expose(serialize = false, deserialize = false)
    var bullInfo: BullMessageBean? = null
    /**
     * Defaults to an empty string rather than null, so display code can use it before any
     * formatting is done; it is not derived from weeklyChgPct here.
     */
    @Expose(serialize = false, deserialize = false)
    var weeklyChgPctStr = ""       //存储 往前一周的涨跌幅 -8.30%+
    @Expose(serialize = false, deserialize = false)
    var chgPctUntilAddStr = ""     //存储 添加之后的涨跌幅 -8.30%+
    /**
     * Starts empty, like bullRecentlyStr below.
     */
    @Expose(serialize = false, deserialize = false)
    var bullDalyStr = ""           //存储 每日重大事项 -重大事项重大事项重大事项重大事项重大事项重大事项重大事项重大事项重大事项重大事项重大事项重大事项
    @Expose(serialize = false, deserialize = false)
    var bullRecentlyStr = ""       //存储 最近的事件 -最近事件最近事件最近事件最近事件最近事件最近事件最近事件最近事件最近事件最近事件最近事件最近事件最近事件最近事件最近事件

    /**
     * Its keys are snake_case, unlike the camelCase keys of the outer bean. Either list stays null
     * when its key is absent.
     */
    data class BullMessageBean(
            @SerializedName("recent_event") var recentEvent: List<String>?,
            @SerializedName("sig_event") var sigEvent: List<String>?
    )
}
