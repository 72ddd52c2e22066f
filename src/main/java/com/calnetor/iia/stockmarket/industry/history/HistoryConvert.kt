package com.calnetor.iia.stockmarket.industry.history

import com.calnetor.common_chart_v2.controller_calnetor.industry.Point
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.common.bean.HistoryRecordNetBean
import com.calnetor.iia.stockmarket.industry.common.bean.HistoryRetNetBean
import com.calnetor.iia.stockmarket.industry.history.view.HighFrequencyItemView
import com.calnetor.iia.stockmarket.industry.history.view.IncreaseAppearanceItemView

import java.util.Locale

/**
 * Chart points of the history page: the equal-weight return is the first line, the top-5 return
 * the second; each point is labelled with its date (month/day, or year/month for the year period).
 */
internal fun makeChartPoints(data: List<HistoryRetNetBean>, type: String): List<Point> {
    val pattern = if (type == "year") "yyyy/MM" else "MM/dd"
    return data.map {
        val desc = it.tradeDate?.let { date -> IiaTimeManager.safeFormat(Locale.CHINA, pattern, date) } ?: "--"
        Point(desc, it.equalWeightRet, it.top5AvgRet, it.tradeDate)
    }
}

internal fun makeIncreaseAppearanceItems(data: List<HistoryRecordNetBean.ChgPctPerfListBean>): List<IncreaseAppearanceItemView.DataBean> {
    return data.map {
        IncreaseAppearanceItemView.DataBean(
            it.ticker ?: "",
            it.secShortName ?: "--",
            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.maxChgPct, true),
            changeColor(it.maxChgPct)
        )
    }
}

internal fun makeHighFrequencyItems(data: List<HistoryRecordNetBean.SelectedPerfListBean>): List<HighFrequencyItemView.DataBean> {
    return data.map {
        HighFrequencyItemView.DataBean(
            it.ticker ?: "",
            it.secShortName ?: "--",
            it.selectedCount?.let { count -> "${count}次" } ?: "--",
            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.maxChgPct, true),
            changeColor(it.maxChgPct),
            NumberFormatUtils.anyNumber2StringWithPercentCheckNull(it.sumChgPct, true),
            changeColor(it.sumChgPct)
        )
    }
}

/** Rise red, fall green, none grey (colour resource ids, as the item views take them). */
private fun changeColor(value: Double?): Int = when {
    value == null || value == 0.0 -> R.color.color_H7
    value > 0 -> R.color.color_R7
    else -> R.color.color_G3
}
