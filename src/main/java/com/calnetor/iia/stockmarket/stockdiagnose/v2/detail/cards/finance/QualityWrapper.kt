/*
 * Sets up the finance card for profit quality as line series on a percent left axis, with the
 * right axis off. It registers a single index key and hides the bar-type controls. It then fills
 * the three legend views by hand with line drawables in B13, R7 and Y4, and finishes with the
 * single-filter layout.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.view.View
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

/**
 *
 *  Desc: 利润质量
 */
class QualityWrapper(binding: StockmarketDiagnoseFinanceCardBinding,
                     viewModel: DiagnoseFinanceCardViewModel,
                     private val chartController: DiagnoseChartController?) : BaseFinanceChartWrapper(binding, viewModel, chartController, "ProfitQuality") {

    override fun resetView() {
        // Turns off automatic label counting and enables first/last label clipping avoidance. This
        // mirrors the settings that the other wrappers reverse in their own resetView.
        chart?.chart?.getAxisRight(0)?.isEnabled = false
        chart?.chart?.xAxis?.setAvoidFirstLastClipping(true)
        chartController?.setAutoLabCountModel(false)
        chart?.leftUnit = "%"
        chart?.rightUnit = ""

        setTimeFilter(listOf("LATEST", "A", "S1", "Q1", "CQ3"))
        setIndexFilter(listOf("毛利率"), listOf("grossMARgin"))

        hideChartBarType()

        binding?.tvLegend0?.run {
            visibility = View.VISIBLE
            text = "毛利率"
            // The drawable is set only when the view model returns one. Otherwise the legend keeps
            // whatever drawable it already had.
            viewModel?.getLegendLineDrawable(R.color.color_B13)?.let {
                setCompoundDrawables(it, null, null, null)
            }
        }
        binding?.tvLegend1?.run {
            visibility = View.VISIBLE
            text = "净利率"
            viewModel?.getLegendLineDrawable(R.color.color_R7)?.let {
                setCompoundDrawables(it, null, null, null)
            }
        }
        // Only tvLegend2 has no visibility set here, so it stays as the earlier state left it.
        binding?.tvLegend2?.run {
            text = "期间费用率"
            viewModel?.getLegendLineDrawable(R.color.color_Y4)?.let {
                setCompoundDrawables(it, null, null, null)
            }
        }
        // Calls showSingleFilter, whereas every other wrapper in this package calls showAllFilter.
        showSingleFilter(timeType)
    }
}
