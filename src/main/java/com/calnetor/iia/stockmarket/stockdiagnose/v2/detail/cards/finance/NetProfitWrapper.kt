/*
 * Sets up the finance card for net profit: a percent right axis, two labelled profit keys and a
 * year-on-year second legend. Unlike the other wrappers here, it keeps the bar-type controls.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

/**
 *  Des: 净利润
 *
 */
class NetProfitWrapper(binding: StockmarketDiagnoseFinanceCardBinding,
                       viewModel: DiagnoseFinanceCardViewModel,
                       private val chartController: DiagnoseChartController?)
    : BaseFinanceChartWrapper(binding, viewModel, chartController, "NetIncome") {

    override fun resetView() {
        chart?.chart?.getAxisRight(0)?.isEnabled = true
        chart?.chart?.xAxis?.setAvoidFirstLastClipping(false)
        chartController?.setAutoLabCountModel(true)
        chart?.leftUnit = ""
        chart?.rightUnit = "%"

        // Adds "FORECAST" and "SINGLE" to the time codes that the sibling wrappers use.
        setTimeFilter(listOf("LATEST", "FORECAST", "A", "S1", "Q1", "CQ3", "SINGLE"))

        setIndexFilter(listOf("归母净利润", "扣非净利润"),
                listOf("nIncomeAttrP", "niAttrPCut"))
        setTvLegend2("同比", R.color.color_Y4)
        showAllFilter(timeType)

        // initChartBarType runs before refreshChartBarType. That refresh is not overridden here,
        // so the base implementation runs.
        initChartBarType()

        refreshChartBarType()
    }

}
