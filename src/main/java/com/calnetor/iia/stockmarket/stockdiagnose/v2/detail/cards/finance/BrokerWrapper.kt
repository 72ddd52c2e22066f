/*
 * Sets up the shared finance chart card for "Secu" data, with a unitless left axis and "%" on the
 * right. It uses the same five time filters, a single index "净资本" mapped to "netCapital", and
 * showSingleFilter instead of showAllFilter.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.view.View

import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

class BrokerWrapper(binding: StockmarketDiagnoseFinanceCardBinding?, viewModel: DiagnoseFinanceCardViewModel?, private val chartController: DiagnoseChartController?)
    : BaseFinanceChartWrapper(binding, viewModel, chartController, "Secu") {

    override fun resetView() {
        chart?.chart?.getAxisRight(0)?.isEnabled = true
        chart?.chart?.xAxis?.setAvoidFirstLastClipping(false)
        chartController?.setAutoLabCountModel(true)
        chart?.leftUnit = ""
        chart?.rightUnit = "%"
        setTimeFilter(listOf("LATEST", "A", "S1", "Q1", "CQ3"))
        setIndexFilter(listOf("净资本"), listOf("netCapital"))
        setTvLegend2("同比", R.color.color_Y4)
        showSingleFilter(timeType)

        hideChartBarType()
    }

    /**
     * Replaces the base refresh so it only hides both bar-type icons and legend 1; it never shows
     * them.
     */
    override fun refreshChartBarType() {
        binding?.ivChartBarType0?.visibility = View.GONE
        binding?.ivChartBarType1?.visibility = View.GONE
        binding?.tvLegend1?.visibility = View.GONE
    }
}
