/*
 * Builds the chart data from a list of flows. Assigning netData replaces the line data with two
 * sets over the same x values, where x is the flow's index in the list: net inflow on the left
 * axis and index close on the right axis.
 */
package com.calnetor.common_chart_v2.controller_calnetor.beishangchart

import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

/**
 * 北上资金图数据：净流入线（左轴）与上证指数线（右轴），每点带其 HkCapitalFlow。
 */
class BeiShangData : CombinedData() {

    var netData: List<HkCapitalFlow>? = null
        set(value) {
            field = value
            // A null list is treated as empty, so two empty sets are still built.
            val flows = value ?: emptyList()
            val net = BaseLineDataSet(flows.mapIndexed { i, flow -> Entry(i.toFloat(), flow.netValue.toFloat(), flow) }, "北上资金")
            net.axisDependency = YAxis.AxisDependency.LEFT
            // A close of exactly 0 becomes NaN, a point with no value, so it is not plotted as 0
            // on the index scale.
            val index = BaseLineDataSet(flows.mapIndexed { i, flow ->
                Entry(i.toFloat(), if (flow.closePrice == 0.0) Float.NaN else flow.closePrice.toFloat(), flow)
            }, "上证指数")
            index.axisDependency = YAxis.AxisDependency.RIGHT
            // The order matters: the net set is index 0 and the index set is index 1, which the
            // controller's coloring depends on.
            setData(LineData(net, index))
        }
}
