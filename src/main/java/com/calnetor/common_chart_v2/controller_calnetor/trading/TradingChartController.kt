/*
 * Configures a combined chart for an intraday trading view and reads figures back from its
 * TradingData. initSet styles the axes and maps x positions to session time labels depending on
 * hasAuction. setData drops incoming data while status marks suspension or delisting.
 * onDataChanged redraws the auction marker and recolours the bars per entry. The getters and
 * switchData act only when the chart currently holds TradingData; otherwise they return null or do
 * nothing.
 */
package com.calnetor.common_chart_v2.controller_calnetor.trading

import com.calnetor.common_chart_v2.controller.BaseCombinedController
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.data.BaseBarDataSet
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2
import com.calnetor.common_chart_v2.utils.LimitLineUtils
import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class TradingChartController(chart: CombinedChart) : BaseCombinedController<CombinedChart>(chart) {
    /**是否包含集合竞价*/

    var hasAuction = false

    private val redColor = SkinColorUtils.getSkinColor(mChart.context, "chart_market_red")
    private val greenColor = SkinColorUtils.getSkinColor(mChart.context, "chart_market_green")
    private val commonColor = SkinColorUtils.getSkinColor(mChart.context, "chart_market_default")

    /** 状态 停牌 已退市*/
    var status = ""


    /**
     * The label formatter reads hasAuction each time it runs, but the label count is taken from
     * hasAuction only inside initDefault; onDataChanged sets the count again.
     */
    override fun initSet() {
        super.initSet()
        openHighlight()
        hideLoading()
        chart.extraTopOffset = 0F
        chart.xAxis.removeAllLimitLines()
        setXAxis(object : BaseXAxisRenderer2(mChart) {
            override fun initDefault(xAxis: XAxis) {
                super.initDefault(xAxis)
                xAxis.setDrawGridLines(true)
                xAxis.setDrawAxisLine(false)
                xAxis.textSize = 9F
                xAxis.setLabelCount(if (hasAuction) 6 else 5, true)
                xAxis.textColor = SkinColorUtils.getSkinColor(mChart.context, "chart_axis")
                xAxis.axisLineColor = SkinColorUtils.getSkinColor(mChart.context, "chart_border")
                // Conditions are checked top to bottom, so where bounds overlap the first match
                // wins. Without auction, labels at 0, 60, 120, 180 and 240 read 9:30, blank,
                // 11:30/13:00, blank and 15:00, and only 110 < f < 130 reaches the midday text.
                // With auction, 60 gives 9:30 and 180 gives 11:30/13:00.
                xAxis.valueFormatter = IAxisValueFormatter { f, base ->
                    //不包含集合竞价的情况下
                    if (!hasAuction) {
                        when {
                            f <= 10F -> "9:30"
                            f in 10.0..110.0 -> ""
                            f > 200F -> "15:00"
                            f in 130.0..200.0 -> ""
                            else -> "11:30/13:00"
                        }
                    } else {
                        when {
                            f <= 10F -> "9:15~25"
                            f in 10.0..49.0 -> ""
                            f in 50.0..80.0 -> "9:30"
                            f in 81.0..170.0 -> ""
                            f > 250F -> "15:00"
                            f in 190.0..250.0 -> ""
                            else -> "11:30/13:00"
                        }
                    }
                }
            }
        })

        //左侧
        val axisLeft = mChart.getAxisLeft(0)
        // The left axis keeps only its grid. Its labels and axis line are hidden, three evenly
        // spaced lines are forced, and zero top and bottom space lets the data reach the edges.
        setYAxisLeft(BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT))
        axisLeft.position = YAxis.YAxisLabelPosition.INSIDE_CHART
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawLabels(false)
        axisLeft.gridColor = SkinColorUtils.getSkinColor(mChart.context, "chart_border")
        axisLeft.setLabelCount(3, true)
        axisLeft.spaceTop = 0F
        axisLeft.spaceBottom = 0F
    }


    /**
     * Compares status with the exact strings for suspended and delisted. In those cases the
     * incoming data is discarded and the chart shows empty no-data text.
     */
    override fun setData(data: CombinedData?) {
        //停牌或退市
        if (status == "停牌" || status == "已退市") {
            chart.clear()
            chart.setNoDataText("")
        } else {
            super.setData(data)
        }
    }


    /**
     * This getter and the ones below return null when the chart has no data or holds another
     * CombinedData type.
     */
    fun getLatestBean(): TimeSharingBean? {
        return if (chart.data != null && chart.data is TradingData) {
            (chart.data as TradingData).latestBean
        } else {
            null
        }
    }

    fun getTotalVolume(): Double? {
        return if (chart.data != null && chart.data is TradingData) {
            (chart.data as TradingData).getTotalVolume()
        } else {
            null
        }
    }

    fun getTotalValue(): Double? {
        return if (chart.data != null && chart.data is TradingData) {
            (chart.data as TradingData).getTotalValue()
        } else {
            null
        }
    }

    fun getCallAuctionVolume(): Double? {
        return if (chart.data != null && chart.data is TradingData) {
            (chart.data as TradingData).callAuctionVolume
        } else {
            null
        }
    }

    fun getCallAuctionValue(): Double? {
        return if (chart.data != null && chart.data is TradingData) {
            (chart.data as TradingData).callAuctionValue
        } else {
            null
        }
    }

    fun getMaxData(): Double? {
        return if (chart.data != null && chart.data is TradingData) {
            (chart.data as TradingData).getYMax(0).toDouble()
        } else {
            null
        }
    }

    /**
     * Delegates the type change to TradingData, then notifies the chart so it recomputes and
     * redraws. Nothing happens when no TradingData is set.
     */
    fun switchData(type: Int) {
        if (chart.data != null && chart.data is TradingData) {
            (chart.data as TradingData).switchData(type)
            chart.notifyDataSetChanged()
        }
    }

    override fun onDataChanged(data: CombinedData, yAxis: YAxis) {
        // Limit lines are cleared first so repeated calls do not stack auction markers.
        chart.xAxis.removeAllLimitLines()
        if (hasAuction) {
            // With auction, a marker line is drawn at x = 33 and six labels are forced; otherwise
            // five labels are forced.
            chart.xAxis.addLimitLine(LimitLineUtils.getDeault(33f, SkinColorUtils.getSkinColor(mChart.context, "chart_auction_line")))
            chart.xAxis.setLabelCount(6, true)
        } else {
            chart.xAxis.setLabelCount(5, true)
        }
        data.barData?.run {
            for (index in 0 until dataSetCount) {
                // The cast assumes every bar set is a BaseBarDataSet. Colours are added one per
                // entry, in entry order, so the list lines up with the bars. For example, open
                // 10.0 and close 10.2 give red, while open 10.5 and close 10.2 give green.
                val set = getDataSetByIndex(index) as BaseBarDataSet
                val list = ArrayList<Int>().apply {
                    set.values.forEach { bean ->
                        if (bean.data != null) {
                            (bean.data as TimeSharingBean).run {
                                //开盘价不高于收盘价为红色，否则为绿色
                                add(if (openPrice - closePrice <= 0.0) redColor else greenColor)
                            }
                        } else {
                            // Entries with no bean attached use the default colour.
                            add(commonColor)
                        }
                    }
                }
                set.setColors(list)
            }
        }
    }
}
