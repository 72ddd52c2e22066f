/*
 * Sets up the shared finance chart for the Income tab. On reset it enables the right axis with a
 * percent unit, limits the index filter to one revenue series, and labels the second legend as
 * year-on-year. It then shows the filters and restores the bar-type state.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

class InComeWrapper(
    binding: StockmarketDiagnoseFinanceCardBinding,
    viewModel: DiagnoseFinanceCardViewModel,
    private val chartController: DiagnoseChartController
) : BaseFinanceChartWrapper(binding, viewModel, chartController, "Income") {

    override fun resetView() {
        chart?.chart?.getAxisRight(0)?.isEnabled = true
        chart?.chart?.xAxis?.setAvoidFirstLastClipping(false)
        chartController?.setAutoLabCountModel(true)
        chart?.leftUnit = ""
        chart?.rightUnit = "%"
        setTimeFilter(
            listOf("LATEST", "FORECAST", "A", "S1", "Q1", "CQ3", "SINGLE")
        )
        // Label and value lists are parallel, with one entry each.
        setIndexFilter(listOf("营业总收入"), listOf("tRevenue"))
        setTvLegend2("同比", R.color.color_Y4)
        // Filters are shown for the current time type before the bar type is set up and redrawn.
        showAllFilter(timeType)
        initChartBarType()
        refreshChartBarType()
    }
}
