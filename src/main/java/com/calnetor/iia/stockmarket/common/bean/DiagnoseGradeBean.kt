/*
 * Holds one stock diagnosis: a grade with rated items, daily candlestick rows, target-price
 * figures, and chart-ready CombinedData from the MPAndroidChart library. All fields are mutable
 * and most are nullable, so readers must handle absent values. Kline adds getters that treat a
 * zero or negative price the same as a missing one.
 */
package com.calnetor.iia.stockmarket.common.bean

import com.github.mikephil.charting.data.CombinedData

data class DiagnoseGradeBean(
        var comment: String?,//评语
        var gradeResult: GradeResult?,//诊断评分
        var kline: List<Kline>?,//k线数据
        var targetPrice: TargetPrice?,//目标价格
        var klineData: CombinedData?,
) {

    data class GradeResult(
        var comment: String?,//评语
        var grade: Double?,//诊断评分
        var itemList: List<Item>?,//item列表
        var newestComment: String?,//最新评语
    )

    /**
     * contentValue is the only non-null number here and defaults to 0.0, so it may be left out
     * when constructing.
     */
    data class Item(
        var content: String?,//内容
        var contentValue: Double = 0.0,
        var date: String?,//日期
        var name: String?,//名字
        var targetPrice: Double?,//目标价格
        var targetPriceStr: String?,
    )

    data class Kline(
        var accumAdjFactor: Int?,
        var actPreClosePrice: Double?,
        var chgPct: Double?,//涨跌幅
        var closePrice: Double?,//收盘价格
        var dealAmount: Int?,
        var exchangeCD: String?,
        var highestPrice: Double?,//最高价格
        var isOpen: Int?,
        var lowestPrice: Double?,//最低价格
        var marketValue: Double?,//总市值
        var negMarketValue: Double?,//流通市值
        var openPrice: Double?,//开盘价格
        var pb: Any?,
        var pe: Any?,
        var pe1: Any?,
        var preClosePrice: Double?,
        var secId: Any?,
        var secShortName: String?,
        var ticker: String?,
        var tradeDate: String?,//交易日期
        var turnoverRate: Double?,//换手率
        var turnoverValue: Long?,//成交金额
        var turnoverVol: Int?,//成交量
        var vwap: Double?,
    ) {
        /**
         * Returns null when highestPrice is null or not above zero; for example 0.0 gives null and
         * 12.5 gives 12.5.
         */
        fun getHighestPriceNoZero() : Double? {
            val highestPrice : Double = this.highestPrice ?: return null
            return if (highestPrice <= 0) {
                null
            } else {
                highestPrice
            }
        }

        /**
         * Same rule as the highest-price getter, applied to openPrice.
         */
        fun getOpenPriceNoZero() : Double? {
            val openPrice : Double = this.openPrice ?: return null
            return if (openPrice <= 0) {
                null
            } else {
                openPrice
            }
        }

        /**
         * Same rule again, for lowestPrice; a value of -1.0 also yields null.
         */
        fun getLowestPriceNoZero() : Double? {
            val lowestPrice : Double = this.lowestPrice ?: return null
            return if (lowestPrice <= 0) {
                null
            } else {
                lowestPrice
            }
        }
    }

    /**
     * chartMin and chartMax are non-null Floats and must always be supplied, unlike the nullable
     * Double and String pairs such as avg and avgStr.
     */
    data class TargetPrice(
        var avg: Double?,//均值
        var avgStr: String?,
        var ceil: String?,
        var comment: String?,
        var commentList: Any?,
        var cur: Double?,//当前价格
        var curStr: String?,
        var max: Double?,//最大值
        var maxStr: String?,
        var min: Double?,//最小值
        var minStr: String?,
        var pct: String?,
        var chartMin: Float,
        var chartMax: Float
    )
}
