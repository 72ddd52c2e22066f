/*
 * Turns a list of counts into one bar set on a combined chart. setZhangDieData makes one entry per
 * count with its index as x, colours it by its place relative to the flat slot, and passes the
 * data to the base controller before refreshing. initSet enables taps, hides the left axis and
 * pins its minimum at 0 so bars rise from the bottom. It also forwards each selection to the click
 * listener.
 */
package com.calnetor.common_chart_v2.controller_calnetor.bar

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.data.CommonBarEntry
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * 涨跌分布柱状图：11 个区间（涨停、涨幅 >7%、5~7%、3~5%、0~3%、平、跌幅 0~3%、3~5%、5~7%、>7%、跌停）
 * 的股票家数，涨红跌绿平灰，柱顶标家数；点一根柱子把它的区间序号交给 barClickListener。
 */
class ZhangDieRangeBarController<T : CombinedChart>(chart: T?) : BaseCombinedController<T>(chart) {

    fun interface OnBarClickListener {
        fun onBarClick(interval: Int)
    }

    private var barClickListener: OnBarClickListener? = null

    fun setBarClickListener(listener: OnBarClickListener?) {
        barClickListener = listener
    }

    override fun initSet() {
        super.initSet()
        mChart.setTouchEnabled(true)
        mChart.isHighlightPerTapEnabled = true
        mChart.getAxisLeft(0).isEnabled = false
        mChart.getAxisLeft(0).axisMinimum = 0f
        initOnEntryXAxisLabels()
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // A bar's x is its index in counts, so toInt gives the interval. The highlight is
                // then cleared without calling the listener, so no bar stays highlighted.
                if (e != null) barClickListener?.onBarClick(e.x.toInt())
                mChart.highlightValue(null, false)
            }

            override fun onNothingSelected() {}
        })
    }

    fun setZhangDieData(vararg counts: Int) {
        val red = SkinColorUtils.getSkinColor(mChart.context, "chart_market_red")
        val green = SkinColorUtils.getSkinColor(mChart.context, "chart_market_green")
        val grey = SkinColorUtils.getSkinColor(mChart.context, "chart_market_default")
        val entries = ArrayList<BarEntry>()
        val colors = ArrayList<Int>()
        counts.forEachIndexed { i, count ->
            entries.add(CommonBarEntry(i.toFloat(), count.toFloat(), null, LABELS.getOrElse(i) { "" }, count.toString()))
            // Indices below FLAT (5) are red, 5 is grey and higher ones are green; index 7 (3~5%
            // fall) is green.
            colors.add(if (i < FLAT) red else if (i == FLAT) grey else green)
        }
        val set = BaseBarDataSet(entries, "涨跌分布")
        set.colors = colors
        set.setDrawValues(true)
        set.valueTextSize = 10f
        // The value texts reuse the bar colours, so each count is printed in its bar's colour.
        set.setValueTextColors(colors)
        val data = CombinedData()
        data.setData(BarData(set).apply { barWidth = 0.6f })
        refreshBarXAxisLabels(data)
        setData(data)
        refresh()
    }

    companion object {
        private const val FLAT = 5
        private val LABELS = arrayOf("涨停", ">7%", "5~7%", "3~5%", "0~3%", "平", "0~3%", "3~5%", "5~7%", ">7%", "跌停")
    }
}
