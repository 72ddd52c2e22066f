/*
 * Lists the stock detail chart tabs, each with a display label and a fixed flag that splits the
 * entries into fixedList and dynamicList. The companion also maps an entry, or its ordinal, to an
 * EKlineType for k-line requests.
 */
package com.calnetor.iia.stockmarket.marketv3.common

import com.calnetor.irr.rrp_api.servicestock.type.EKlineType

enum class StockDetailChartEnum(
    val chartName: String,
    val fixed: Boolean = false
) {
    MINUTE_LINE("分时", true),
    FIVE_DAY("五日", true),
    DAILY_KLINE("日K", true),
    WEEKLY_KLINE("周K", true),
    MONTH_KLINE("月K", true),
    SEASON_KLINE("季K", false),
    YEAR_KLINE("年K", false),
    MINUTE_1_LINE("1分", false),
    MINUTE_5_LINE("5分", false),
    MINUTE_15_LINE("15分", false),
    MINUTE_30_LINE("30分", false),
    MINUTE_60_LINE("60分", false);

    companion object {

        /**
         * Built once when the companion initialises and kept in declaration order. fixedList holds
         * the five entries from MINUTE_LINE to MONTH_KLINE, and dynamicList holds the remaining
         * seven.
         */
        val fixedList = values().filter {
            it.fixed
        }

        val dynamicList = values().filter {
            !it.fixed
        }

        /**
         * A hand-picked subset that leaves out FIVE_DAY, independent of the fixed flag.
         */
        val indexChartList = listOf(MINUTE_LINE, DAILY_KLINE, WEEKLY_KLINE, MONTH_KLINE)

        /**
         * Matches on raw ordinals, so reordering or inserting entries silently changes the
         * mapping. MINUTE_LINE (0), FIVE_DAY (1) and any other unmatched value except 12 fall to
         * else and give DAY; 12 yields MIN_120.
         */
        fun klineTransform(ordinal: Int): EKlineType {
            return when (ordinal) {
                DAILY_KLINE.ordinal -> EKlineType.DAY
                WEEKLY_KLINE.ordinal -> EKlineType.WEEK
                MONTH_KLINE.ordinal -> EKlineType.MONTH
                SEASON_KLINE.ordinal -> EKlineType.QUARTER
                YEAR_KLINE.ordinal -> EKlineType.YEAR
                MINUTE_1_LINE.ordinal -> EKlineType.MIN_1
                MINUTE_5_LINE.ordinal -> EKlineType.MIN_5
                MINUTE_15_LINE.ordinal -> EKlineType.MIN_15
                MINUTE_30_LINE.ordinal -> EKlineType.MIN_30
                MINUTE_60_LINE.ordinal -> EKlineType.MIN_60
                12 -> EKlineType.MIN_120
                else -> EKlineType.DAY
            }
        }

        /**
         * Gives the same mapping keyed by entry, so it survives reordering. MINUTE_LINE and
         * FIVE_DAY return DAY through else, and no entry yields MIN_120.
         */
        fun klineTransform(ordinal: StockDetailChartEnum): EKlineType {
            return when (ordinal) {
                DAILY_KLINE -> EKlineType.DAY
                WEEKLY_KLINE -> EKlineType.WEEK
                MONTH_KLINE -> EKlineType.MONTH
                SEASON_KLINE -> EKlineType.QUARTER
                YEAR_KLINE -> EKlineType.YEAR
                MINUTE_1_LINE -> EKlineType.MIN_1
                MINUTE_5_LINE -> EKlineType.MIN_5
                MINUTE_15_LINE -> EKlineType.MIN_15
                MINUTE_30_LINE -> EKlineType.MIN_30
                MINUTE_60_LINE -> EKlineType.MIN_60
                else -> EKlineType.DAY
            }
        }
    }
}
