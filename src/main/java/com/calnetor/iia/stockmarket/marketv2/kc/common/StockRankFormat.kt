package com.calnetor.iia.stockmarket.marketv2.kc.common

import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean

/**
 * Fills a ranked stock's two shown values for a sort: value1 the last price, value2 the sorted
 * figure; themeColor1/2 are their skin colour names (rise, fall or default by the change).
 */
internal fun HsMarketRankNetBean.DataBean.fillSortValues(sort: StockSortEnum) {
    val changeColor = when {
        changePct > 0 -> "tc_market_zhang"
        changePct < 0 -> "tc_market_die"
        else -> "tc_market_default"
    }
    value1 = NumberFormatUtils.number2Round(lastPrice)
    themeColor1 = changeColor
    when (sort) {
        StockSortEnum.CHANGE_SPEED -> {
            value2 = NumberFormatUtils.anyNumber2StringWithPercent(changeSpeed, true)
            themeColor2 = when {
                changeSpeed > 0 -> "tc_market_zhang"
                changeSpeed < 0 -> "tc_market_die"
                else -> "tc_market_default"
            }
        }
        StockSortEnum.CHANGE_PCT_RISE, StockSortEnum.CHANGE_PCT_FALL -> {
            value2 = NumberFormatUtils.anyNumber2StringWithPercent(changePct, true)
            themeColor2 = changeColor
        }
        StockSortEnum.TURNOVER_RATE -> {
            value2 = NumberFormatUtils.number2StringWithPercent(turnoverRate)
            themeColor2 = "tc_title_3"
        }
        StockSortEnum.VALUE -> {
            value2 = NumberFormatUtils.number2StringWithUnit(value)
            themeColor2 = "tc_title_3"
        }
    }
}
