/*
 * Shows a stock's valuation card: a four-tab strip, a line chart and a link to a detail page. init
 * inflates the binding, takes two view models from the hosting context and watches industry data
 * and the current tab. It then calls onViewCreated, which builds the chart before handing the
 * binding, view model and chart to one AiWrapper and three BaseValWrapper objects. Tab taps and
 * the tab LiveData both clear the no-auth overlay, so either path leaves the card in the same
 * visible state.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.valuation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.common.bean.DiagnoseFinanceIndustryBean
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseValuationCardBinding
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance.DiagnoseFinanceCardViewModel
import com.flyco.tablayout.listener.OnTabSelectListener

class DiagnoseValuationCard(context: Context, attrs: AttributeSet?) :
    BaseStatusCardView(context, attrs) {

    private var binding: StockmarketDiagnoseValuationCardBinding? = null

    private var industryModel: DiagnoseFinanceCardViewModel? = null
    private var viewModel: DiagnoseValuationCardViewModel? = null
    private var chart: LightLineChartController? = null

    override fun destroy() {}

    override fun init() {
        super.init()
        binding = StockmarketDiagnoseValuationCardBinding.inflate(LayoutInflater.from(context), this, true)
        // Without a ViewModelStoreOwner context, viewModel stays null and every later ?. call on
        // it does nothing.
        if (context is ViewModelStoreOwner) {
            val viewModelStoreOwner = context as ViewModelStoreOwner
            // ViewModelProvider returns one instance per owner and class, so this card shares view
            // model state with any other view using the same context.
            viewModel = ViewModelProvider(viewModelStoreOwner).get(DiagnoseValuationCardViewModel::class.java)

            val model = ViewModelProvider(context as ViewModelStoreOwner).get(
                DiagnoseFinanceCardViewModel::class.java
            ).apply { industryModel = this }
            model?.industryData?.observe(context as LifecycleOwner, Observer {
                initIndustry(it)
            })

            // Only this observer moves the tab strip from view model state; it also hides the
            // no-auth overlay that a previous tab may have shown.
            viewModel?.curTabData?.observe(context as LifecycleOwner, Observer {
                binding?.noAuthContainer?.hideNoAuth()
                binding?.stlTabLayout?.currentTab = it
            })
        }
        onViewCreated(binding?.root)
    }

    override fun onViewCreated(view: View?) {
        // initView must run first: the wrappers get the chart value at construction, and before
        // initView it is still null.
        initView()
        AiWrapper(context, binding, viewModel, chart)
        // The indices 1, 2 and 3 equal the positions of the last three tabs.
        BaseValWrapper(binding, viewModel, chart, 1)
        BaseValWrapper(binding, viewModel, chart, 2)
        BaseValWrapper(binding, viewModel, chart, 3)
    }

    private fun initView() {
        binding?.tvValuationMore?.setOnClickListener {
            // The detail page is opened with the current ticker and tab 2.
            ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/baseplane/detail")
                .withString("ticker", viewModel?.ticker)
                .withInt("tab", 2)
                .navigation()
        }

        binding?.stlTabLayout?.apply {
            setTabData(arrayOf("AI估值", "市盈率", "市净率", "市销率"))
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    binding?.noAuthContainer?.hideNoAuth()
                    viewModel?.changeTab(position)
                }

                override fun onTabReselect(position: Int) {}
            })
        }
        chart = object : LightLineChartController(binding?.chartValuation, true) {
            override fun onSetYAxis() {
                super.onSetYAxis()
                // only the left axis is shown
                mChart.getAxisRight(0)?.isEnabled = false
            }
        }
    }

    /**
     * A null bean or a null nameEn gives an empty name, which is still stored as curIndustry. The
     * labels then stay as initView set them. Only "II" swaps the third label.
     */
    private fun initIndustry(it: DiagnoseFinanceIndustryBean?) {
        val indusName = it?.nameEn ?: ""
        viewModel?.curIndustry = indusName
        binding?.apply {
            when (indusName) {
                // this industry shows PEV valuation in place of P/B
                "II" -> {
                    stlTabLayout.setTabData(arrayOf("AI估值", "市盈率", "PEV估值", "市销率"))
                }
                else -> {

                }
            }
        }
    }
}
