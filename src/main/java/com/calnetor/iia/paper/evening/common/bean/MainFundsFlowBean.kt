/*
 * Holds a main-funds-flow payload that Gson fills from JSON, binding each property to the key
 * named in its @SerializedName annotation. The top-level bean pairs one ContentBean summary with
 * three lists: FlowCont3Day rows for three-day inflow, and ItemFlowBean rows for the top inflow
 * and outflow rankings. The nested data classes are plain value holders with no logic.
 */
package com.calnetor.iia.paper.evening.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 主力资金 bean
 */

data class MainFundsFlowBean(
        @SerializedName("content") var content: ContentBean,
        @SerializedName("flowCont3Days") var flowCont3Days: List<FlowCont3Day>, // 连续3日净流入情况
        @SerializedName("inFlowTop3") var inFlowTop3: List<ItemFlowBean>, //净流入top3
        @SerializedName("outFlowTop3") var outFlowTop3: List<ItemFlowBean> // 净流出top3
) {
    /**
     * Industry and concept-board summary: firstContentStocks is a list of stock strings, while
     * secondContentStock is a single string.
     */
    data class ContentBean(
            @SerializedName("firstContent") var firstContent: Boolean, // 是否是热门行业，true  false
            @SerializedName("firstContentRank") var firstContentRank: Int, // 行业资金净流入排名前3
            @SerializedName("firstContentRatio") var firstContentRatio: Double, // 行业资金流入占比 xx%
            @SerializedName("firstContentStocks") var firstContentStocks: List<String>, // 行业top3资金流入个股list
            @SerializedName("secondContentFlow") var secondContentFlow: Double, //  概念板块 资金流向
            @SerializedName("secondContentRank") var secondContentRank: Int, // 概念板块排名
            @SerializedName("secondContentStock") var secondContentStock: String, // 概念板块
            @SerializedName("stockCount") var stockCount: Int // 个股数
    )

    /**
     * One stock's three-day row, keyed by ticker and stockName.
     */
    data class FlowCont3Day(
            @SerializedName("chgPct3Day") var chgPct3Day: Double, // t-3日-t日涨跌幅
            @SerializedName("ratio") var ratio: Double, // 主力流入占比
            @SerializedName("stockName") var stockName: String,
            @SerializedName("ticker") var ticker: String
    )

    /**
     * Used as the row type for both inFlowTop3 and outFlowTop3, so only the list that holds an
     * item tells inflow from outflow.
     */
    data class ItemFlowBean(
            @SerializedName("allCount") var allCount: Int, // 连续的天数
            @SerializedName("mainFlow") var mainFlow: Double, // 主力净流入/出
            @SerializedName("preMainFlow") var preMainFlow: Double, // 投票前
            @SerializedName("rank") var rank: Int, // 排名
            @SerializedName("stockName") var stockName: String,
            @SerializedName("ticker") var ticker: String
    )
}
