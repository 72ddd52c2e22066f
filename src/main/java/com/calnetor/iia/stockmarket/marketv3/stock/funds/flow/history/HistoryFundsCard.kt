/*
 * Shows a funds-flow history card with a total net flow figure, a combined chart drawn through
 * CommonLineChartController, a checkbox row and a period selector. Both clicks pass the user's
 * choice to the assigned StockFundsFlowViewModel. Its fundsFlowHistoryResource is observed once
 * viewModel is set, and its results fill the text and the chart. While viewModel is null, a click
 * only changes local UI state.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.history

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineChartController
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.StockFundsFlowViewModel
import com.github.mikephil.charting.charts.CombinedChart
import skin.support.widget.SkinCompatCheckedTextView
import skin.support.widget.SkinCompatTextView

class HistoryFundsCard constructor(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs) {
    private var tvTotalNetFlow: SkinCompatTextView? = null
    private var chartView: CombinedChart? = null
    private var llIndustryLayout: LinearLayoutCompat? = null
    private var ivCheck: SkinCompatCheckedTextView? = null
    private var tvPeriod: SkinCompatTextView? = null
    private var periodPopup: HistoryPeriodSwitchWrapper? = null

    private var chartController: CommonLineChartController? = null

    override fun onViewCreated(view: View?) {
        initView(view)
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_history_funds_card
    }

    override fun destroy() {
    }

    private fun initView(view: View?) {
        if (view == null) {
            return
        }
        tvTotalNetFlow = view.findViewById(R.id.tvTotalNetFlow)
        chartView = view.findViewById(R.id.chartView)
        llIndustryLayout = view.findViewById(R.id.llIndustryLayout)
        ivCheck = view.findViewById(R.id.ivCheck)
        tvPeriod = view.findViewById(R.id.tvPeriod)
        // Created after the lookup so that it wraps the bound chart instance, which is null if the
        // layout has no chartView.
        chartController = CommonLineChartController(chartView, true)
        llIndustryLayout?.setOnClickListener {
            // Flips the check. If ivCheck is null, nothing is toggled and the view model receives
            // false on the next line.
            ivCheck?.isChecked = ivCheck?.isChecked != true
            viewModel?.showFundsHistoryChart(ivCheck?.isChecked == true)
        }
        tvPeriod?.setOnClickListener {
            if (periodPopup == null) {
                // Built on the first tap and then reused, so the popup keeps its selectedTab
                // between openings. Inside this lambda, it is the chosen period, not the clicked
                // view.
                periodPopup = HistoryPeriodSwitchWrapper(view.context, it) {
                    tvPeriod?.text = it.intro
                    viewModel?.fetchFundsFlowHistoryData(it.days)
                }
            }
            periodPopup?.show()
        }
    }

    var viewModel: StockFundsFlowViewModel? = null
        set(value) {
            field = value
            // The hosting context must be a LifecycleOwner, or this cast throws when viewModel is
            // assigned.
            field?.fundsFlowHistoryResource?.observe(context as LifecycleOwner, Observer {
                if (it != null) {
                    // totalNetFlow pairs display text with a color. Each half falls back on its
                    // own, to "--" for the text and to the tc_market_default skin color.
                    tvTotalNetFlow?.let { tv ->
                        tv.text = it.totalNetFlow?.first ?: "--"
                        tv.setTextColor(it.totalNetFlow?.second
                                ?: SkinColorUtils.getSkinColor(tv.context, "tc_market_default"))
                    }
                }
                // Sits outside the null check, so a null result still reaches the chart controller
                // as null data.
                chartController?.setData(it?.combinedData)
            })
        }
}
