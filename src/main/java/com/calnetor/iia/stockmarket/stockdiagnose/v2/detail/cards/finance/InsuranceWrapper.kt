/*
 * Sets up the shared finance card for insurance data. resetView turns on the right axis with a
 * percent unit, loads the time codes and three labelled index keys, and labels the second legend
 * as year-on-year in Y4. It then hides the bar-type controls, and refreshChartBarType keeps both
 * toggle icons and the first legend gone.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.view.View
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

/**
 *
 *  Desc: 保险
 */
class InsuranceWrapper(binding: StockmarketDiagnoseFinanceCardBinding,
                       viewModel: DiagnoseFinanceCardViewModel,
                       private val chartController: DiagnoseChartController?)
    : BaseFinanceChartWrapper(binding, viewModel, chartController, "Insu") {


    override fun resetView() {
        chart?.chart?.getAxisRight(0)?.isEnabled = true
        chart?.chart?.xAxis?.setAvoidFirstLastClipping(false)
        chartController?.setAutoLabCountModel(true)
        chart?.leftUnit = ""
        chart?.rightUnit = "%"

        setTimeFilter(listOf("LATEST", "A", "S1", "Q1", "CQ3"))
        // Labels and keys pair by position, so both lists must keep the same length and order.
        setIndexFilter(listOf("内含价值", "新业务价值", "寿险内涵价值"), listOf("intrinsicValue", "nbvLife", "intrinsicValueLife"))
        setTvLegend2("同比", R.color.color_Y4)
        showAllFilter(timeType)

        hideChartBarType()
    }

    override fun refreshChartBarType() {
        binding?.ivChartBarType0?.visibility = View.GONE
        binding?.ivChartBarType1?.visibility = View.GONE
        binding?.tvLegend1?.visibility = View.GONE
    }
}
