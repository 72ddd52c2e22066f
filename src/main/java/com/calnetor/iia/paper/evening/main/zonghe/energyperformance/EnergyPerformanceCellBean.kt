/*
 * Holds one stock row for the card list; every field is a String, so rise values are kept as text
 * rather than numbers.
 */
package com.calnetor.iia.paper.evening.main.zonghe.energyperformance

data class EnergyPerformanceCellBean(
        /**
         * 股票代码
         */
        var ticker: String,

        /**
         * 股票名称
         */
        var name: String,

        /**
         * 成交量和涨幅关系
         */
        var relation: String,

        /**
         * 最新涨幅
         */
        var latestRise: String,

        /**
         * 近10日涨幅
         */
        var last10Rise: String
)
