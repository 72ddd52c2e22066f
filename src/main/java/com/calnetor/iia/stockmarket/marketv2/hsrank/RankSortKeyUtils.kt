package com.calnetor.iia.stockmarket.marketv2.hsrank

import com.calnetor.common_view.inter.view.ISortView

/**
 * The sort parameters of the stock ranking (whitelist/stock/ranking): the key for a column title of
 * HSScrollFragment's header (the StockSortEnum keys where the market cards use them) and "D"/"U"
 * for a descending/ascending sort. A title it does not know sorts by change percent.
 */
object RankSortKeyUtils {

    fun getSortKey(title: String?): String {
        val text = title?.replace(" ", "") ?: ""
        return when {
            text.startsWith("涨跌幅") -> "CHANGE_PCT_RISE"
            text.startsWith("评分") -> "SCORE"
            text.startsWith("换手率") -> "TURNOVER_RATE"
            text.startsWith("成交量") -> "VOLUME"
            text.startsWith("成交额") -> "VALUE"
            text.startsWith("量比") -> "VOLUME_RATIO"
            text.startsWith("涨速") -> "CHANGE_SPEED"
            text.startsWith("市盈") -> "PE_TTM"
            text.startsWith("总市值") -> "MARKET_VALUE"
            text.startsWith("流通市值") -> "NEG_MARKET_VALUE"
            else -> "CHANGE_PCT_RISE"
        }
    }

    fun getSortType(sort: ISortView.ESort?): String {
        return if (sort == ISortView.ESort.POSITIVE) "U" else "D"
    }
}
