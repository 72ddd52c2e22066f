package com.calnetor.iia.stockmarket.marketv2.hs.segment.detail

import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.HsMarketSegmentBriefNetBean

/**
 * The rows of the segment detail list, made from the server's sorted plate statistics: the texts
 * each column shows and the colours of the two changes.
 */
object Model {

    /**
     * A plate's row: name and change, its leading stock and that stock's change, the counts of
     * rising / falling / limit-up / limit-down stocks, the share of rising stocks, turnover rate,
     * volume and value.
     */
    class CellBean(
        val ticker: String?,
        val shortNM: String?,
        val chgPct: String,
        val chgPctColor: Int,
        val tickerNM: String?,
        val consChgPct: String,
        val consChgPctColor: Int,
        val upCount: String,
        val downCount: String,
        val upLimitCount: String,
        val downLimitCount: String,
        val changePctRate: String,
        val turnoverRate: String,
        val volume: String,
        val value: String
    )

    @JvmStatic
    fun setModel(list: List<HsMarketSegmentBriefNetBean.Bean>): List<CellBean> {
        return list.map { bean ->
            val counted = bean.upCount + bean.downCount
            CellBean(
                ticker = bean.ticker,
                shortNM = bean.shortNM,
                chgPct = NumberFormatUtils.anyNumber2StringWithPercent(bean.chgPct, true),
                chgPctColor = color(bean.chgPct),
                tickerNM = bean.consShortNM,
                consChgPct = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(bean.consChgPct, true),
                consChgPctColor = color(bean.consChgPct ?: 0.0),
                upCount = bean.upCount.toString(),
                downCount = bean.downCount.toString(),
                upLimitCount = bean.upLimitCount.toString(),
                downLimitCount = bean.downLimitCount.toString(),
                changePctRate = if (counted == 0) "--" else
                    NumberFormatUtils.anyNumber2StringWithPercent(bean.upCount.toDouble() / counted),
                turnoverRate = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(bean.turnoverRate, false),
                volume = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(bean.volume),
                value = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(bean.value)
            )
        }
    }

    /** Red for a rise, green for a fall, grey when unchanged. */
    private fun color(change: Double): Int {
        return ContextCompat.getColor(Utils.getContext(), when {
            change > 0 -> R.color.color_R7
            change < 0 -> R.color.color_G3
            else -> R.color.color_H9
        })
    }
}
