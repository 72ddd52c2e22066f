/*
 * Shows a money-flow combined chart with legend labels and an update-time header, driven by a
 * MarketMoneyFlowViewModel shared at the activity level. The base class inflates getLayout and
 * calls onViewCreated to bind the views, and then the init block builds the chart controller
 * through resetChart. After that, a change of chart tab or of skin clears the chart and rebuilds
 * it from the latest data. Each new data emission is pushed into the controller, which then
 * redraws and refreshes the header texts.
 */
package com.calnetor.iia.stockmarket.marketv2.moneyflow.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_chart_v2.controller_calnetor.moneyflow.MoneyFlowChartController
import com.calnetor.common_chart_v2.controller_calnetor.moneyflow.MoneyFlowData
import com.calnetor.common_chart_v2.controller_calnetor.moneyflow.MoneyFlowEntry
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.moneyflow.MarketMoneyFlowViewModel
import com.github.mikephil.charting.charts.CombinedChart
import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

class ChartCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs), SkinCompatSupportable {

    private var chart: CombinedChart? = null
    private var chartController: MoneyFlowChartController? = null

    private var tvChartDesc: TextView? = null
    private var tvZhishi0: TextView? = null
    private var tvZhishi1: TextView? = null
    private var tvZhishi2: TextView? = null
    /**
     * Scoped to the hosting FragmentActivity, so every card in the same activity gets the same
     * view-model instance. The context must therefore be a FragmentActivity.
     */
    private val viewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(MarketMoneyFlowViewModel::class.java)
    }

    init {
        SkinCompatManager.addSkinView(context, this)
        // The base constructor has already run onViewCreated and set chart, so this call makes
        // the controller.
        resetChart()
        // Each tab change clears the chart and redraws it from the data held in chartLiveData at
        // that moment.
        viewModel.curChartTab.observe(context as FragmentActivity) { resetChart() }
        viewModel.chartLiveData.observe(context as LifecycleOwner) { data: MoneyFlowData ->
            try {
                chartController?.setData(data)
                chartController?.refresh()
                refreshChartHead()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_market_v2_money_flow_chart
    }

    override fun onViewCreated(view: View) {
        chart = view.findViewById(R.id.cc_combinded_chart)
        tvChartDesc = view.findViewById(R.id.tv_chart_desc)
        tvZhishi0 = view.findViewById(R.id.tv_chart_zhishi_0)
        // The colour keys do not follow view order: the second label takes chart_line_2 and the
        // third takes chart_line_1.
        tvZhishi0?.setCompoundDrawables(getColorDrawable("chart_line_0"), null, null, null)
        tvZhishi1 = view.findViewById(R.id.tv_chart_zhishi_1)
        tvZhishi1?.setCompoundDrawables(getColorDrawable("chart_line_2"), null, null, null)
        tvZhishi2 = view.findViewById(R.id.tv_chart_zhishi_2)
        tvZhishi2?.setCompoundDrawables(getColorDrawable("chart_line_1"), null, null, null)
    }

    override fun destroy() {}

    /**
     * Rewrites the header from the current view-model state. The time text starts as the
     * placeholder and is replaced only when the latest data has a lastBean with a non-empty
     * barTime. Only the description and the first two legend labels are made visible here; the
     * third label's visibility is not touched.
     */
    private fun refreshChartHead() {
        tvChartDesc?.visibility = View.VISIBLE
        tvZhishi0?.visibility = View.VISIBLE
        tvZhishi1?.visibility = View.VISIBLE
        tvChartDesc?.text = "更新时间: --"
        if (viewModel.chartLiveData.value != null) {
            val bean: MoneyFlowEntry? = viewModel.chartLiveData.value!!.lastBean
            if (bean != null && !TextUtils.isEmpty(bean.barTime)) {
                tvChartDesc?.text = "更新时间: " + bean.barTime
            }
        }

        // Tabs 0, 1 and 2 name the three indices. Any other value, including a null tab before one
        // is set, gives an empty prefix, so the third label shows only the index suffix.
        val viewPagerPosString = when (viewModel.curChartTab.value) {
            0 -> "上证"
            1 -> "深证"
            2 -> "创业板"
            else -> ""
        }
        tvZhishi0?.text = "资金净流入"
        tvZhishi1?.text = "主力资金净流入"
        tvZhishi2?.text = "${viewPagerPosString}指数"
    }

    override fun applySkin() {
        resetChart()
    }

    /**
     * Does nothing while chart is null. The first call binds a new controller to the chart. Later
     * calls reset the controller's data sets and replay the current chartLiveData value, if there
     * is one, so that a rebuild after a tab or skin change redraws the existing data.
     */
    private fun resetChart() {
        chart?.apply {
            clear()
            if (chartController == null) {
                chartController = MoneyFlowChartController(this)
                getAxisLeft(0).setDrawGridLines(true)
            } else {
                chartController?.resetSet()
                getAxisLeft(0).setDrawGridLines(true)
                viewModel.chartLiveData.value?.let {
                    chartController?.setData(it)
                    chartController?.refresh()
                }
            }
        }
    }

    /**
     * Builds a small rounded legend swatch in the named skin colour. The explicit 28 by 6 pixel
     * bounds are needed because setCompoundDrawables draws with the drawable's own bounds. The
     * corner radius is 2dp converted to pixels.
     */
    private fun getColorDrawable(color: String): Drawable {
        val bgDrawable = GradientDrawable()
        bgDrawable.shape = GradientDrawable.RECTANGLE
        bgDrawable.setColor(SkinColorUtils.getSkinColor(Utils.getContext(), color))
        bgDrawable.cornerRadius = ScreenUtils.dp2px(2F).toFloat()
        bgDrawable.setBounds(0, 0, 28, 6)
        return bgDrawable
    }
}
