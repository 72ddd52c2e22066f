/*
 * Sets up the valuation chart wrapper for the given type with the time filter fixed to 2 and no
 * left-axis unit.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.valuation

import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseValuationCardBinding

class BaseValWrapper(
    binding: StockmarketDiagnoseValuationCardBinding?,
    viewModel: DiagnoseValuationCardViewModel?,
    chart: LightLineChartController?,
    type: Int
) : BaseValuationChartWrapper(binding, viewModel, chart, type) {

    init {
        // resetView copies this into the view model's curTimeFilter.
        timeType = 2
    }

    override fun resetView() {
        chart?.leftUnit = ""
        viewModel?.curTimeFilter = timeType
    }
}
