/*
 * Sets up the finance card for liability items with a percent right axis and four labelled index
 * keys. resetView fills the filters and hides the bar-type controls. Index selection flows through
 * onIndexFilterSelected, which re-derives the second legend text, so the legend follows the chosen
 * index.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.view.View
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

/**
 *
 *  Desc: 负债
 */
class LiabilitiesWrapper(binding: StockmarketDiagnoseFinanceCardBinding,
                         viewModel: DiagnoseFinanceCardViewModel,
                         private val chartController: DiagnoseChartController?) : BaseFinanceChartWrapper(binding, viewModel, chartController, "Debt") {

    override fun resetView() {
        chart?.chart?.getAxisRight(0)?.isEnabled = true
        chart?.chart?.xAxis?.setAvoidFirstLastClipping(false)
        chartController?.setAutoLabCountModel(true)
        chart?.leftUnit = ""
        chart?.rightUnit = "%"

        setTimeFilter(listOf("LATEST", "A", "S1", "Q1", "CQ3"))
        setIndexFilter(listOf("总负债", "应收账款", "货币资金", "短期借款"), listOf("tLia", "AR", "cashCEquiv", "stBorr"))
        refreshTvLegend2()
        showAllFilter(timeType)

        hideChartBarType()
    }

    /**
     * The base handler runs first, so indexType already holds the new choice when the legend is
     * rebuilt.
     */
    override fun onIndexFilterSelected(index: Int) {
        super.onIndexFilterSelected(index)
        refreshTvLegend2()
    }

    private fun refreshTvLegend2() {
        // Index 0 is total liabilities ("tLia"), whose second series is labelled as a debt ratio.
        // Every other index, such as "AR", shows year-on-year.
        setTvLegend2(if (indexType == 0) "负债率" else "同比", R.color.color_Y4)
    }

    /**
     * The toggle icons and first legend stay hidden whenever the base class refreshes the bar
     * type.
     */
    override fun refreshChartBarType() {
        binding?.ivChartBarType0?.visibility = View.GONE
        binding?.ivChartBarType1?.visibility = View.GONE
        binding?.tvLegend1?.visibility = View.GONE
    }
}
