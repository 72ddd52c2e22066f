/*
 * Renders a finance card whose chart and description follow LiveData on a
 * DiagnoseFinanceCardViewModel taken from the hosting context. Selecting a tab calls changeTab. A
 * curTabData change resets the chart to a loading state, and a chartData emission is drawn only if
 * its tab key still equals the current tab. The first non-null industry data picks one
 * industry-specific wrapper, sets specialType and reloads the tab titles. onViewCreated runs
 * inside init after the observers are registered, and initView creates the chart before the
 * wrappers receive it.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.DiagnoseFinanceIndustryBean
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding
import com.flyco.tablayout.listener.OnTabSelectListener

class DiagnoseFinanceCard constructor(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * Chart controller passed to every wrapper, so all of them draw into the same chart.
     */
    private var binding: StockmarketDiagnoseFinanceCardBinding? = null
    private var viewModel: DiagnoseFinanceCardViewModel? = null
    private var chart: DiagnoseChartController? = null
    private var industryController: BaseFinanceChartWrapper? = null

    override fun init() {
        super.init()
        // attachToParent is true, so the inflated layout becomes a child of this card.
        binding = StockmarketDiagnoseFinanceCardBinding.inflate(LayoutInflater.from(context), this as ViewGroup, true)
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(DiagnoseFinanceCardViewModel::class.java)
            viewModel?.chartData?.observe(context as LifecycleOwner, Observer {
                var curTab: String? = null
                // A null second value shows the status view whatever tab it belongs to.
                if (it?.second != null) {
                    curTab = viewModel?.curTabData?.value
                    // Data for a tab other than the current one is dropped, and the chart keeps
                    // its loading state.
                    if (curTab == it.first) {
                        chart?.openDefaultMarker()
                        if (it.third == true) {
                            chart?.showZoomCount = 5//默认显示多少根
                        } else {
                            // A false or null third value passes -1 instead of a fixed count.
                            chart?.showZoomCount = -1
                        }
                        chart?.setDataWithAnimateY(it.second)
                        chart?.setData(it.second)
                        chart?.chart?.visibility = View.VISIBLE
                        binding?.chartStatusView?.visibility = View.GONE
                    }
                } else {
                    chart?.chart?.visibility = View.INVISIBLE
                    binding?.chartStatusView?.visibility = View.VISIBLE
                }
                // The description is refreshed on every emission, including ones whose tab did not
                // match.
                val desc = viewModel?.chartDesc?.value
                if (desc == null || desc.isEmpty()) {
                    binding?.tvFinanceDesc?.text = "暂无相关数据"
                    binding?.tvFinanceDesc?.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                } else {
                    binding?.tvFinanceDesc?.text = Html.fromHtml(desc)
                    binding?.tvFinanceDesc?.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
                }
            })
            // Each tab change empties the chart and shows the loading text until matching
            // chartData arrives.
            viewModel?.curTabData?.observe(context as LifecycleOwner, Observer {
                chart?.setData(null)
                chart?.chart?.setNoDataText("Loading...")
                chart?.chart?.visibility = View.VISIBLE
                binding?.chartStatusView?.visibility = View.GONE
            })
            viewModel?.industryData?.observe(context as LifecycleOwner, Observer {
                if (it != null) {
                    initIndustry(it)
                }
            })
        }
        onViewCreated(binding?.root)
    }

    override fun onViewCreated(view: View?) {
        initView()
        // The four wrappers share the same binding, view model and chart, and their instances are
        // not kept here.
        NetProfitWrapper(binding!!, viewModel!!, chart)
        InComeWrapper(binding!!, viewModel!!, chart!!)
        CashFlowWrapper(binding, viewModel, chart)
        QualityWrapper(binding!!, viewModel!!, chart)
    }

    private fun initView() {
        binding?.tvFinanceMore?.setOnClickListener {
            // Opens the detail route with the current ticker and tab index 1.
            ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2/baseplane/detail").withString("ticker", viewModel?.ticker).withInt("tab", 1).navigation()
        }
        binding?.stlTabLayout?.apply {
            setTabData(viewModel?.getSpecialTypeName())
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewModel?.changeTab(position)
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
        // Created here so the wrappers built right after initView returns get a non-null chart.
        chart = DiagnoseChartController(binding?.chartFinance)
    }

    private fun initIndustry(it: DiagnoseFinanceIndustryBean) {
        // Only the first industry data selects a wrapper; later emissions leave the choice
        // unchanged.
        if (industryController == null) {
            // "SI", "II" and "BI" select Secu, Insu and Bank; any other nameEn, null included,
            // falls through to Debt.
            industryController = when (it.nameEn) {
                "SI" -> {
                    viewModel?.specialType = "Secu"
                    BrokerWrapper(binding, viewModel, chart)
                }
                "II" -> {
                    viewModel?.specialType = "Insu"
                    InsuranceWrapper(binding!!, viewModel!!, chart)
                }
                "BI" -> {
                    viewModel?.specialType = "Bank"
                    BankWrapper(binding, viewModel, chart)
                }
                else -> {
                    viewModel?.specialType = "Debt"
                    LiabilitiesWrapper(binding!!, viewModel!!, chart)
                }
            }
            // Tab titles are loaded again because they depend on the specialType just set.
            binding?.stlTabLayout?.setTabData(viewModel?.getSpecialTypeName())
        }
    }

    override fun destroy() {

    }

}
