/*
 * Shows the Hong Kong holding ratio as a line chart. onViewCreated wraps the chart in a
 * controller. Assigning viewModel subscribes that controller to the kline LiveData. Each time the
 * card becomes visible, a fetch is started only if no data is cached yet.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.handrate

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineChartController
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.StockFundsHkViewModel
import com.github.mikephil.charting.charts.CombinedChart

/**
 * 港股通持股占比
 */
class FundsHkHandRateCard : BaseStatusCardView {

    private var chart: CombinedChart? = null

    private var chartWrapper: CommonLineChartController? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onViewCreated(rootView: View?) {
        // If the layout lacks this chart, chartWrapper stays null and every later setData call is
        // skipped.
        chart = rootView?.findViewById(R.id.c_funds_hk_hand_chart)
        chart?.let {
            chartWrapper = CommonLineChartController(it, true)
        }
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_stock_funds_hk_hand_rate_card
    }

    override fun visible() {
        super.visible()
        startRequest()
    }

    var viewModel: StockFundsHkViewModel? = null
        set(value) {
            field = value
            // The card's context must be a LifecycleOwner or this cast throws. Updates stop when
            // that owner is destroyed.
            field?.fundsHkFloatRatioKlineData?.observe(context as LifecycleOwner) {
                chartWrapper?.setData(it, true)
            }
        }

    private fun startRequest() {
        // Showing the card again reuses data already held. With no viewModel assigned, nothing is
        // requested.
        if (viewModel?.fundsHkFloatRatioKlineData?.value == null) {
            viewModel?.getFundsHkFloatRatioKline()
        }
    }

    override fun destroy() {
    }
}
