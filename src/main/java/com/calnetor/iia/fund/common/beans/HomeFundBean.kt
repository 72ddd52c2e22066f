/*
 * Data classes that Gson maps from JSON by their SerializedName keys. They describe one fund theme
 * with its trade date and its list of funds. Each fund carries return percentages, Sharpe ratios,
 * a score and a dated value series.
 */
package com.calnetor.iia.fund.common.beans

import com.google.gson.annotations.SerializedName

/**
 * One theme and the funds listed under it; fundTagId is an Int here but a Long in ItemFund.
 */
data class HomeFundBean(
    @SerializedName("fundTagId") // 基金主题
    val fundTagId: Int,
    @SerializedName("funds")
    val funds: List<ItemFund>,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("tagDesc")
    val tagDesc: String,
    @SerializedName("tradeDate")
    val tradeDate: String
) {
    /**
     * Every constructor property is a val except klineData, which is a var and so can be replaced
     * after parsing.
     */
    data class ItemFund(
        @SerializedName("dailyChg") // 基金当日涨跌幅
        val dailyChg: Double,
        @SerializedName("fundCode")
        val fundCode: String,
        @SerializedName("fundHighlight") // 基金特点
        val fundHighlight: String,
        @SerializedName("fundName") // 基金名字
        val fundName: String,
        @SerializedName("fundSecId")
        val fundSecId: Long,
        @SerializedName("fundTag") // 基金类型
        val fundTag: String,
        @SerializedName("fundTagId")
        val fundTagId: Long,
        @SerializedName("fundType")
        val fundType: String,
        @SerializedName("halfYearChg") // 基金上半年涨跌幅
        val halfYearChg: Double,
        @SerializedName("halfYearSharpRate") // 基金近半年夏普比率
        val halfYearSharpRate: Double,
        @SerializedName("klineData") // 基金Kline数据
        var klineData: List<KlineData>,
        @SerializedName("monthChg") // 基金月涨跌幅
        val monthChg: Double,
        @SerializedName("quarterChg") // 基金季度涨跌幅
        val quarterChg: Double,
        @SerializedName("quarterSharpRate") // 基金近季度夏普比率
        val quarterSharpRate: Double,
        @SerializedName("score") // 基金评分
        val score: Double,
        @SerializedName("tradeDate")
        val tradeDate: String,
        @SerializedName("updateTime")
        val updateTime: Long,
        @SerializedName("weekChg") // 基金周涨跌幅
        val weekChg: Double,
        @SerializedName("yearlyChg") // 基金年度至今涨跌幅
        val yearlyChg: Double
    ) {
        /**
         * Declared outside the constructor, so it starts as "--" until code sets it.
         */
        var yearChgPctStr: String? = "--" //年度至今涨跌幅
        /**
         * Defaults to true until code assigns a value.
         */
        var isYearPositive: Boolean? = true //年度至今涨跌

        /**
         * One point of the series: a trade date string and its value.
         */
        data class KlineData(
            @SerializedName("tradeDate")
            val tradeDate: String,
            @SerializedName("value")
            val value: Double
        )
    }
}
