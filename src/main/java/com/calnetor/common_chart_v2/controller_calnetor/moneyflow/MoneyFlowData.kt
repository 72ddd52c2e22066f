/*
 * Builds chart data for a money-flow view from a list of MoneyFlowEntry objects. setFlowData turns
 * the list into three line sets and stores them as the line data of this CombinedData. Flow and
 * main flow use the left axis and the index price uses the right. The sets stay null until the
 * first non-empty list arrives, which isAllDataReady reports.
 */
package com.calnetor.common_chart_v2.controller_calnetor.moneyflow

import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class MoneyFlowData : CombinedData() {
    /**
     * Last element of the most recent non-empty list passed to setFlowData; null before that.
     */
    var lastBean: MoneyFlowEntry? = null
        private set

    private var flowDataSet: BaseLineDataSet? = null
    private var mainFlowDataSet: BaseLineDataSet? = null
    private var indexDataSet: BaseLineDataSet? = null

    fun setFlowData(data: List<MoneyFlowEntry>) {
        // An empty list returns before anything is touched, so earlier data sets and lastBean stay
        // in place.
        if (data.isEmpty()) return
        val indexEntries = mutableListOf<Entry>()
        val flowEntries = mutableListOf<Entry>()
        val mainFlowEntries = mutableListOf<Entry>()

        val count = data.size
        // always 241 points; missing ones are padded with NaN
        for (i in 0..240) {
            if (i < count) {
                val bean = data[i]
                // Each real point carries its MoneyFlowEntry as the entry payload; padding points
                // carry none.
                indexEntries.add(Entry(i.toFloat(), bean.closePrice, bean))
                flowEntries.add(Entry(i.toFloat(), bean.flow, bean))
                mainFlowEntries.add(Entry(i.toFloat(), bean.mainFlow, bean))
            } else {
                indexEntries.add(Entry(i.toFloat(), Float.NaN))
                flowEntries.add(Entry(i.toFloat(), Float.NaN))
                mainFlowEntries.add(Entry(i.toFloat(), Float.NaN))
            }
        }

        // Taken from the list's last element, so with more than 241 entries it is one that was not
        // plotted.
        lastBean = data[count - 1]
        flowDataSet = BaseLineDataSet(flowEntries, "\u8d44\u91d1\u51c0\u6d41\u5165")
        flowDataSet!!.mode = LineDataSet.Mode.LINEAR
        flowDataSet!!.axisDependency = YAxis.AxisDependency.LEFT
        mainFlowDataSet = BaseLineDataSet(mainFlowEntries, "\u4e3b\u529b\u8d44\u91d1\u51c0\u6d41\u5165")
        mainFlowDataSet!!.mode = LineDataSet.Mode.LINEAR
        mainFlowDataSet!!.axisDependency = YAxis.AxisDependency.LEFT
        indexDataSet = BaseLineDataSet(indexEntries, "\u6307\u6570")
        indexDataSet!!.mode = LineDataSet.Mode.LINEAR
        indexDataSet!!.axisDependency = YAxis.AxisDependency.RIGHT
        val lineData = LineData()
        if (flowDataSet != null && mainFlowDataSet != null && indexDataSet != null) {
            // This add order, flow then main flow then index, is the position order
            // MoneyFlowChartController.onDataChanged uses for colouring.
            lineData.addDataSet(flowDataSet)
            lineData.addDataSet(mainFlowDataSet)
            lineData.addDataSet(indexDataSet)
        }
        setData(lineData)
    }

    fun isAllDataReady(): Boolean {
        return indexDataSet != null && flowDataSet != null && mainFlowDataSet != null
    }
}
