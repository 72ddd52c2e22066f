/*
 * A card that draws a market-health chart with three colored legend labels. After binding the
 * layout under cl_container, it gives each label an indicator drawable, wraps chartView in a
 * MarketHealthyChartController once, and passes each healthyChartResource emission from the shared
 * MagicLampViewModel to that controller through setData followed by refresh.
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
import com.calnetor.iia.stockmarket.databinding.StockmarketMarketHealthyCardBinding
import com.calnetor.iia.stockmarket.foresight.common.utils.IndexForesightHelper
import com.calnetor.iia.stockmarket.foresight.common.widget.MarketHealthyChartController
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel

class MarketHealthyCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {
    private var viewModel: MagicLampViewModel? = null
    private var binding: StockmarketMarketHealthyCardBinding? = null
    /**
     * Created once and reused for every emission, so the chart view keeps a single controller.
     */
    private var chartController: MarketHealthyChartController? = null

    override fun onViewCreated(parent: View?) {
        // Unlike the other cards, initView and initData run even if cl_container is missing; steps
        // that need the binding then do nothing.
        parent?.findViewById<View>(R.id.cl_container)?.let {
            binding = StockmarketMarketHealthyCardBinding.bind(it)
        }
        initView()
        initData()
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_market_healthy_card
    }

    private fun initView() {
        // setCompoundDrawables draws with the bounds the drawable already has, unlike the
        // WithIntrinsicBounds variant, so the indicator size depends on what createIndicDraw
        // returns.
        binding?.tvChartLabel1?.setCompoundDrawables(IndexForesightHelper.createIndicDraw(R.color.color_B13), null, null, null)
        binding?.tvChartLabel2?.setCompoundDrawables(IndexForesightHelper.createIndicDraw(R.color.color_R7), null, null, null)
        binding?.tvChartLabel3?.setCompoundDrawables(IndexForesightHelper.createIndicDraw(R.color.color_FF8900), null, null, null)
        binding?.chartView?.let {
            // The null check keeps the existing controller if onViewCreated runs again.
            if (chartController == null) {
                chartController = MarketHealthyChartController(it)
            }
        }
    }

    private fun initData() {
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MagicLampViewModel::class.java)
            // This check is nested inside the store check, so the observer is registered only when
            // the context is both a ViewModelStoreOwner and a LifecycleOwner.
            if (context is LifecycleOwner) {
                viewModel?.healthyChartResource?.observe(context as LifecycleOwner) {
                    // setData comes first so that refresh draws the newly passed data.
                    chartController?.setData(it)
                    chartController?.refresh()
                }
            }
        }
    }

    override fun destroy() {

    }
}
