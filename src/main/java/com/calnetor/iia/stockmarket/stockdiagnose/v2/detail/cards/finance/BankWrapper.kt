/*
 * Sets up the shared finance chart card for "Bank" data. resetView enables the right axis, puts
 * "%" on both axes, installs five time filters and three index filters, and shows all filters,
 * with the bar-type toggles hidden. Choosing an index adjusts the left unit and then hands control
 * to the base class.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.view.View

import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

class BankWrapper(binding: StockmarketDiagnoseFinanceCardBinding?, viewModel: DiagnoseFinanceCardViewModel?, private val chartController: DiagnoseChartController?)
    : BaseFinanceChartWrapper(binding, viewModel, chartController, "Bank") {

    override fun resetView() {

        chart?.chart?.getAxisRight(0)?.isEnabled = true
        chart?.chart?.xAxis?.setAvoidFirstLastClipping(false)
        chartController?.setAutoLabCountModel(true)
        chart?.leftUnit = "%"
        chart?.rightUnit = "%"

        setTimeFilter(listOf("LATEST", "A", "S1", "Q1", "CQ3"))
        // Labels and keys pair up by position, so both lists must keep the same length and order.
        setIndexFilter(listOf("不良贷款率", "资本充足率", "资本净额"), listOf("nperfLoanRatio", "capitalAdeRatio", "nCapital"))
        setTvLegend2("同比", R.color.color_Y4)
        showAllFilter(timeType)

        hideChartBarType()
    }

    override fun refreshChartBarType() {
        binding?.ivChartBarType0?.visibility = View.GONE
        binding?.ivChartBarType1?.visibility = View.GONE
        binding?.tvLegend1?.visibility = View.GONE
    }

    override fun onIndexFilterSelected(index: Int) {
        // Index 2 is the third entry, "资本净额" with key "nCapital", and it is plotted without a
        // unit; the other two indices keep "%". The unit is set before super so it is already in
        // place when the base handling runs.
        if (index == 2) {
            chart?.leftUnit = ""
        } else {
            chart?.leftUnit = "%"
        }
        super.onIndexFilterSelected(index)
    }
}
