/*
 * Shows the foreign-investment chart card by forwarding each value of foreignInvestResource from
 * the shared MagicLampViewModel into a MarketHealthyChartController. The layout is bound first,
 * then the label icon and the controller are set up. After that, the observer pushes data into the
 * chart and refreshes it on every emission.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketForeignInvestChartCardBinding
import com.calnetor.iia.stockmarket.foresight.common.utils.IndexForesightHelper
import com.calnetor.iia.stockmarket.foresight.common.widget.MarketHealthyChartController
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel

/**
 * 外资资金流入流出情况
 *
 */
class ForeignInvestChartCard(
    context: Context,
    attrs: AttributeSet?
) : BaseStatusCardView(context, attrs) {

    private var binding: StockmarketForeignInvestChartCardBinding? = null

    private var viewModel: MagicLampViewModel? = null

    private var chartController: MarketHealthyChartController? = null

    override fun onViewCreated(view: View?) {
        view?.findViewById<View>(R.id.ll_container)?.let {
            binding = StockmarketForeignInvestChartCardBinding.bind(it)
        }
        // These run even when ll_container is missing; in that case binding stays null, no
        // controller is built, and the observer's calls on chartController do nothing.
        initView()
        initData()
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_foreign_invest_chart_card
    }

    private fun initView() {
        val drawable = IndexForesightHelper.createIndicDraw(R.color.color_B13)
        binding?.run {
            tvChartLabel?.setCompoundDrawables(drawable, null, null, null)
            // The null check keeps a single controller per card if initView runs again.
            if (chartView != null && chartController == null) {
                chartController = MarketHealthyChartController(chartView)
            }
        }
    }

    private fun initData() {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner)
                .get(MagicLampViewModel::class.java)

            // Observation needs the context to be both a ViewModelStoreOwner and a LifecycleOwner.
            if (context is LifecycleOwner && viewModel != null) {
                viewModel?.foreignInvestResource?.observe(context as LifecycleOwner, {
                    // The emitted value is passed through unchanged, and refresh then redraws the
                    // chart.
                    chartController?.setData(it)
                    chartController?.refresh()
                })
            }
        }
    }

    override fun destroy() {}
}
