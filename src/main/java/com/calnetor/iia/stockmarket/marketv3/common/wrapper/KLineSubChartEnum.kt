/*
 * Pairs each K-line sub-chart option with its display label and its EKlineSubChart setting type,
 * and flags the ones also offered under the minute line. The companion lookups scan every value in
 * order, with no break and no map.
 */
package com.calnetor.iia.stockmarket.marketv3.common.wrapper

import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart

enum class KLineSubChartEnum(val typeName: String, val chartType: EKlineSubChart, val minuteLineContains: Boolean = false) {
    VOLUME("成交量", EKlineSubChart.VOLUME, true),
    TURNOVER("成交额", EKlineSubChart.VALUE, true),
    MACD("MACD", EKlineSubChart.MACD),
    KDJ("KDJ", EKlineSubChart.KDJ),
    BOLL("BOLL", EKlineSubChart.BOLL),
    RSI("RSI", EKlineSubChart.RSI),
    BIAS("BIAS", EKlineSubChart.BIAS),
    ;

    companion object{
        /**
         * Holds VOLUME and TURNOVER, in declaration order.
         */
        val minuteSubChartArr = values().filter {
            it.minuteLineContains
        }
        
        /**
         * Returns "" when no entry matches; if several entries matched, the last one would win
         * because the loop never breaks.
         */
        fun translateName(chartType: EKlineSubChart): String {
            var translateName = ""
            for (enum: KLineSubChartEnum in values()) {
                if (enum.chartType == chartType)
                    translateName = enum.typeName
            }
            return translateName
        }

        /**
         * For example, EKlineSubChart.VALUE gives TURNOVER.
         */
        fun translateEnum(chartType: EKlineSubChart): KLineSubChartEnum { // 未匹配时默认成交量item
            var translateEnum: KLineSubChartEnum = VOLUME
            for (enum in values()) {
                if (enum.chartType == chartType){
                    translateEnum = enum
                }

            }
            return translateEnum
        }

        /**
         * The loop finds the entry equal to the argument, so the result is that entry's chartType;
         * for example, KDJ gives EKlineSubChart.KDJ.
         */
        fun map2KlineType(enum: KLineSubChartEnum): EKlineSubChart {
            var type = EKlineSubChart.VOLUME
            for (item: KLineSubChartEnum in values()) {
                if (item == enum)
                    type = item.chartType
            }
            return type
        }
    }

}
