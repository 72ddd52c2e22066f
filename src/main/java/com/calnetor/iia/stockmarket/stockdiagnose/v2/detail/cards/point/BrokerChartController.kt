/*
 * Sets up a combined bar-and-line chart so that only the left y axis is drawn, and its labels are
 * shown as percentages.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_chart_v2.controller_calnetor.barline.BarWithLineChartController
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class BrokerChartController(chart: DyCombinedChart?) : BarWithLineChartController(chart) {

    override fun onSetYAxis() {
        super.onSetYAxis()
        mChart.getAxisRight(0).isEnabled = false
        // Keeps the base class y formatter's output and adds a percent sign, so a value that
        // formats as 12.5 is labelled 12.5%.
        mChart.getAxisLeft(0).valueFormatter = IAxisValueFormatter { value, axis ->
            "${yValueFormatter.getFormattedValue(value, axis)}%"
        }
    }
}
