package com.calnetor.irr.balance.common.beans

import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.cards.stock.StockFeaturesView

/**
 * A predicted "demon" stock of the day: its week's change, score, industry, abilities and news.
 * parse() fills the display strings and returns the bean.
 */
data class CatchFairyBean(
    val name: String,
    val ticker: String,
    val weeklyChgPct: Double,
    val demonScore: Double?,
    val industry: Industry?,
    val summary: Summary?,
    val relatedImportantNews: List<String>?,
    val relatedFeed: List<StockFeed>? = null
) {
    var weeklyChgPctStr: String? = null
    var demonScoreStr: String = "--"

    /**
     * The stock's five ability scores (0 to 100) as the rows of the features table: a score of 50
     * or more reads "高" in red, a lower one "低" in green; no summary gives no rows.
     */
    fun getFeaturesList(): List<StockFeaturesView.FeaturesBean> {
        val s = summary ?: return emptyList()
        return listOf("潜力" to s.potential, "诊断" to s.diagnosis, "舆情" to s.sentiment, "热度" to s.hot, "行业热度" to s.industryHot)
            .map { (label, score) ->
                val high = score >= 50
                StockFeaturesView.FeaturesBean(label, Math.round(score).toString(),
                    if (high) "高" else "低", if (high) R.color.color_R7 else R.color.color_G3)
            }
    }

    fun parse(): CatchFairyBean {
        weeklyChgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(weeklyChgPct, true)
        demonScore?.let { demonScoreStr = Math.round(it).toString() }
        return this
    }
}
