/*
 * Shows a stock's net fund flow over a selectable past period as a total net flow label and a
 * combined chart, both fed by StockFundsFlowViewModel. Assigning the view model subscribes the
 * card to its history results, which set the label and pass chart data to the controller. Views
 * are bound in onViewCreated, and only after that do clicks work. Picking a period in the
 * drop-down stores its label and asks the view model for that many days. The checkbox row passes
 * its new checked state to showFundsHistoryChart.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckedTextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineChartController
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.dialog.swtich.CommonFilterPopup
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.StockFundsFlowViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.history.FundsHistoryInfo
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.history.FundsHistoryPeriodEnum
import com.github.mikephil.charting.charts.CombinedChart

/**
 * 个股诊断：股票诊断卡片 历史区间资金流向
 */
class HistoryFundsCard: BaseStatusCardView {
    /**
     * Assigning subscribes to the model's history results for the lifetime of the hosting context,
     * which must be a LifecycleOwner.
     */
    var viewModel: StockFundsFlowViewModel? = null
    set(value) {
        field = value
        field?.fundsFlowHistoryResource?.observe(context as LifecycleOwner, Observer<FundsHistoryInfo> {
            it?.let { info ->
                tvTotalNetFlow?.apply {
                    // totalNetFlow pairs display text with a color int; a null pair shows "--" in
                    // the default light-market color. A null info leaves the label unchanged but
                    // still passes null to the chart controller.
                    text = info.totalNetFlow?.first ?: "--"
                    setTextColor(info.totalNetFlow?.second ?: ContextCompat.getColor(context, R.color.tc_market_default_light))
                }
            }
            chartController?.setData(it?.combinedData)
        })
    }

    /*
     * *  =========  historyFundsFlow Card content  =========
     */
    private var curNosOptionCn: String = FundsHistoryPeriodEnum.DAYS_20.intro
    private var tvTotalNetFlow: AppCompatTextView? = null
    private var chartView: CombinedChart? = null
    private var llIndustryLayout: LinearLayoutCompat? = null
    private var ivCheck: CheckedTextView? = null
    private var tvPeriod: AppCompatTextView? = null

    private var filterDialog: CommonFilterPopup? = null
    private var chartController: CommonLineChartController? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Built once on first use and reused; the selection callback drops its second argument and
     * forwards only the chosen label.
     */
    private fun getFilterDialog(): CommonFilterPopup? {
        if (filterDialog == null && context != null) {
            filterDialog = CommonFilterPopup(context) { option, _ -> onFilterSelected(option) }
        }
        return filterDialog
    }

    /**
     *  选择筛选条件后，重新请求数据及渲染 UI
     *  @param option STRING 时间范围
     */
    private fun onFilterSelected(option: String) {
        curNosOptionCn = option
        renderFilter()
    }

    /**
     * 根据选择的filter渲染view（title、内容 等）
     */
    private fun renderFilter() {
        // Finds the period by label; with no match the title becomes null and the request falls
        // back to 20 days, so an unknown label leads to fetchFundsFlowHistoryData(20).
        val selectedFilter = FundsHistoryPeriodEnum.values().find { it.intro == curNosOptionCn }
        tvPeriod?.text = selectedFilter?.intro
        viewModel?.fetchFundsFlowHistoryData(selectedFilter?.days ?: 20)
    }

    override fun destroy() {

    }

    override fun onViewCreated(view: View?) {
        initView(view)
    }

    override fun getLayout(): Int {
        return R.layout.stock_diagnose_history_funds_card
    }

    private fun initView(view: View?) {
        view?.run {
            tvTotalNetFlow = findViewById(R.id.tvTotalNetFlow)
            chartView = findViewById(R.id.chartView)
            llIndustryLayout = findViewById(R.id.llIndustryLayout)
            ivCheck = findViewById(R.id.ivCheck)
            tvPeriod = findViewById(R.id.tvPeriod)

            // Overrides beforeInit to set isLightTheme to true for this chart.
            chartController = object : CommonLineChartController(chartView, true, false) {
                override fun beforeInit() {
                    isLightTheme = true
                }
            }

            llIndustryLayout?.setOnClickListener {
                // Flips the checkbox: true becomes false and showFundsHistoryChart(false) is
                // called; if ivCheck is null the target is false.
                val targetState = ivCheck?.isChecked?.not() ?: false
                ivCheck?.isChecked = targetState
                viewModel?.showFundsHistoryChart(targetState)
            }

            tvPeriod?.setOnClickListener {
                getFilterDialog()?.let { dialog ->
                    val listStr = FundsHistoryPeriodEnum.values().map { it.intro }
                    // Passes the stored label's index in the enum label list; an unmatched label
                    // gives index -1.
                    dialog.resetList(listStr.indexOf(curNosOptionCn), listStr)
                    val offsetX = ScreenUtils.dp2px(-40f)
                    // Anchors the popup below the period label, shifted 40dp to the left.
                    dialog.showAsDropDown(it, offsetX, 0, Gravity.BOTTOM)
                }
            }
        }
    }
}
