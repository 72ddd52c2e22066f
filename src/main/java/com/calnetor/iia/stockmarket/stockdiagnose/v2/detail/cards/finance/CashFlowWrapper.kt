/*
 * Sets up the shared finance chart card for "CashFlow" data. It adds a sixth time filter,
 * "SINGLE", has three index pairs, and shows all filters. Unlike Bank and Broker, it keeps the
 * bar-type toggles.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

class CashFlowWrapper(binding: StockmarketDiagnoseFinanceCardBinding?, viewModel: DiagnoseFinanceCardViewModel?, private val chartController: DiagnoseChartController?)
    : BaseFinanceChartWrapper(binding, viewModel, chartController, "CashFlow") {

    override fun resetView() {
        chart?.chart?.getAxisRight(0)?.isEnabled = true
        chart?.chart?.xAxis?.setAvoidFirstLastClipping(false)
        chartController?.setAutoLabCountModel(true)
        chart?.leftUnit = ""
        chart?.rightUnit = "%"
        setTimeFilter(listOf("LATEST", "A", "S1", "Q1", "CQ3", "SINGLE"))
        setIndexFilter(listOf("经营现金流", "投资现金流", "筹资现金流"), listOf("NCFOperateA", "NCFFrInvestA", "NCFFrFinanA"))
        setTvLegend2("同比", R.color.color_Y4)
        showAllFilter(timeType)

        // The bar types are initialized first so that the refresh acts on that initialized state.
        initChartBarType()
        refreshChartBarType()
    }
}
