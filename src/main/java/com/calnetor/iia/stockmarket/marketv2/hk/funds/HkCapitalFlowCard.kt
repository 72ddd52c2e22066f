/*
 * Shows Hong Kong capital flows in a card: a tab row switches between north and south flows, a
 * segment row picks the period, and LiveData from an activity-scoped MarketHkViewModel fills the
 * balance and net-flow texts and one combined chart. onViewCreated wires views, listeners and
 * observers once, and only when the context is a FragmentActivity. Tab and period changes call
 * switchChartData, which posts a (type, period) pair to capitalFlowEvent. Period and intraday data
 * are drawn by FundsChartController and K-line data by FundsFlowKLineChartController, both on the
 * same chartView. applySkin redraws whichever of the two matches the current period.
 */
package com.calnetor.iia.stockmarket.marketv2.hk.funds

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.response.FundsFlowKLineBean
import com.calnetor.iia.stockmarket.marketv2.hk.MarketHkViewModel
import com.calnetor.iia.stockmarket.marketv2.hk.funds.chart.FundsChartController
import com.calnetor.iia.stockmarket.marketv2.hk.funds.chart.FundsFlowKLineChartController
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.LineDataSet
import com.growingio.android.sdk.autoburry.VdsAgent

import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

class HkCapitalFlowCard(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs), SkinCompatSupportable {

    /**
     * Fetched from the activity's ViewModelProvider, so it is the instance other views of that
     * activity get too; it stays null when the context is not a FragmentActivity.
     */
    internal var viewModel: MarketHkViewModel? = null
    /**
     * Built on the first click of the type button and reused on later clicks.
     */
    private var periodPopup: HkFundsTypeSwitchWrapper? = null
    private var chartController: FundsChartController? = null
    /**
     * Created on the first K-line emission rather than in onViewCreated, and it draws on the same
     * chartView as chartController.
     */
    private var klineChartController: FundsFlowKLineChartController? = null

    init {
        SkinCompatManager.addSkinView(context, this)
    }

    override fun getLayout() = R.layout.stockmarket_hk_capital_flows_layout

    /**
     * Hides the north/south tabs and shows the fixed north title, or the reverse, and passes each
     * visibility change to VdsAgent.
     */
    fun showOnlyNorthData(onlyNorth: Boolean) {
        val typeLayout: View? = findViewById(R.id.tlCapitalFlows)
        val northTitle: View? = findViewById(R.id.tv_north_title)
        if (onlyNorth) {
            typeLayout?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
            northTitle?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
        } else {
            typeLayout?.let {
                it.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(it, View.VISIBLE)
            }
            northTitle?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
        }
    }

    override fun onViewCreated(view: View) {

        // A non-null viewModel skips the whole block, so a second call does not register the
        // observers twice.
        if (viewModel == null && context is FragmentActivity) {
            viewModel = ViewModelProvider(context as FragmentActivity).get(MarketHkViewModel::class.java)

            var tvLeftChartTag: TextView? = null
            val tvUpdateTime = findViewById<TextView?>(R.id.tv_updateTime)
            tvLeftChartTag = findViewById(R.id.tvChartLeftLabel)
            tvLeftChartTag?.apply {
                text = "北向资金(左)"
                // setCompoundDrawables draws only within a drawable's bounds, which
                // getColorDrawable sets.
                setCompoundDrawables(getColorDrawable("chart_line_0"), null, null, null)
            }
            val tvRightChartTag: TextView? = findViewById(R.id.tvChartRightLabel)
            tvRightChartTag?.apply {
                text = "上证指数(右)"
                setCompoundDrawables(getColorDrawable("chart_line_1"), null, null, null)
            }

            val tabTitles = listOf("北向资金", "南向资金")
            val commonTabLayout: CommonTabLayout? = findViewById(R.id.tlCapitalFlows)
            commonTabLayout?.apply {
                setTabData(tabTitles.format2CommonTabList())
                currentTab = 0
                setOnTabSelectListener(CapitalFlowTabSelectListener(tvLeftChartTag, tvRightChartTag, this, this@HkCapitalFlowCard))
            }

            val segmentTabLayout: SegmentTabLayout? = findViewById(R.id.segPeriod)
            segmentTabLayout?.apply {
                // Tab order follows the enum's declaration order, so the selected position indexes
                // HkFundsPeriodEnum.values() directly below.
                setTabData(HkFundsPeriodEnum.values().map { it.intro }.toTypedArray())
                currentTab = 0
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        viewModel?.periodIndex = HkFundsPeriodEnum.values()[position]
                        switchChartData()
                    }

                    override fun onTabReselect(position: Int) {

                    }
                })
            }

            val typeSelectBtn = findViewById<TextView?>(R.id.btn_flow_type)
            typeSelectBtn?.setOnClickListener { view ->
                if (periodPopup == null) {
                    // The handler gets this card as well as the clicked view, so a chosen type can
                    // act on the card.
                    val function: (HkFundsTypeEnum) -> Unit = HkFundsTypeSelectHandler(view, this)
                    periodPopup = HkFundsTypeSwitchWrapper(context, view, function)
                }
                periodPopup?.show()
            }

            val chart = findViewById<CombinedChart?>(R.id.chartView)
            if (chart != null) {
                // If the layout has no chartView, chartController stays null and the chart calls
                // in the observers do nothing.
                chartController = FundsChartController(chart)
            }

            // Keys "SH" and "SZ" feed the left and right columns. A missing key leaves that
            // column's earlier text in place. Null fields show "--", and a null color falls back
            // to the skin color tc_market_default.
            viewModel?.hkFundsFlowResource?.observe(context as FragmentActivity, Observer { dataMap ->
                dataMap ?: return@Observer
                val shBean = dataMap["SH"]
                val szBean = dataMap["SZ"]
                if (shBean != null) {

                    val tvBalanceValueLeft = findViewById<TextView?>(R.id.tv_balance_value_left)
                    tvBalanceValueLeft?.let {
                        it.text = shBean.balance ?: "--"
                    }

                    val tvNetValueLeft = findViewById<TextView?>(R.id.tv_netflow_value_left)
                    tvNetValueLeft?.let {
                        it.text = shBean.flowStr ?: "--"
                        it.setTextColor(shBean.color ?: SkinColorUtils.getSkinColor(it.context, "tc_market_default"))
                    }

                    val desc = findViewById<TextView?>(R.id.tv_chart_desc)
                    desc?.let {
                        // Only HkFundsFlowEnum.SOUTH gives the "南向" prefix; any other value,
                        // including a null viewModel, gives "北向".
                        desc.text = "${if (viewModel?.capitalFlowType == HkFundsFlowEnum.SOUTH) "南向" else "北向"}更新于:${shBean.tradeTime ?: "--"}"
                    }
                }
                if (szBean != null) {

                    val tvBalanceValueRight = findViewById<TextView?>(R.id.tv_balance_value_right)
                    tvBalanceValueRight?.let {
                        it.text = szBean.balance ?: "--"
                    }

                    val tvNetflowRight = findViewById<TextView?>(R.id.tv_netflow_value_right)
                    tvNetflowRight?.let {
                        it.text = szBean.flowStr ?: "--"
                        it.setTextColor(szBean.color ?: SkinColorUtils.getSkinColor(it.context, "tc_market_default"))
                    }


                }
            })

            // A null emission clears the chart and resets the update time to "--" instead of
            // keeping stale data.
            viewModel?.capitalFlowResource?.observe(context as FragmentActivity, Observer { data ->
                if (data != null) {
                    chartController?.setChartData(data)
                    chartController?.refresh()
                    if (data.lastTime != null) {
                        tvUpdateTime?.text = "更新时间: ${data.lastTime}"
                    } else {
                        tvUpdateTime?.text = "更新时间: --"
                    }
                } else {
                    chartController?.clear()
                    tvUpdateTime?.text = "更新时间: --"
                }
            })

            // Unlike the other two observers, the card is never re-created here. setData replaces
            // the data on the existing controller.
            viewModel?.fundsFlowKLineResource?.observe(context as LifecycleOwner, Observer {
                val combinedChart = findViewById<CombinedChart?>(R.id.chartView)
                combinedChart?.let { chart ->
                    if (klineChartController == null) {
                        klineChartController = FundsFlowKLineChartController(chart)
                    }
                    klineChartController?.setData(it)
                    klineChartController?.refresh()

                    // update time is the trade date of the last K-line entry
                    var content = "--"
                    // The time text is rewritten only when the first dataset is a LineDataSet. For
                    // example, if the last entry's tradeDate is null, or its data is not a
                    // FundsFlowKLineBean, the text reads "更新时间: --".
                    val lineData = it?.lineData?.getDataSetByIndex(0)
                    if (lineData is LineDataSet) {
                        val entry = lineData.values?.lastOrNull()
                        val data = entry?.data
                        if (data is FundsFlowKLineBean) {
                            data.tradeDate?.let { value ->
                                content = value
                            }
                        }
                        tvUpdateTime?.text = "更新时间: $content"
                    }
                }
            })
        }
    }

    /**
     * The period and type already stored on the viewModel are paired here, so callers must update
     * periodIndex or capitalFlowType before calling this.
     */
    internal fun switchChartData() {
        viewModel?.apply {
            capitalFlowEvent.value = capitalFlowType to periodIndex
        }
    }

    override fun destroy() {

    }

    override fun applySkin() {
        // The controller is chosen by the period in the last posted event. If no event has been
        // posted yet, the value is null and the flow-chart branch runs.
        val isKLine = viewModel?.capitalFlowEvent?.value?.second == HkFundsPeriodEnum.K_LINE
        if (isKLine) {
            // resetSet runs before the data is set again, so the chart is rebuilt with the new
            // skin's colors. Left-axis grid lines are then turned back on.
            klineChartController?.resetSet()
            findViewById<CombinedChart>(R.id.chartView).getAxisLeft(0).setDrawGridLines(true)
            val data = viewModel?.fundsFlowKLineResource?.value
            if (data != null) {
                klineChartController?.setData(data)
                klineChartController?.refresh()
            }
        } else {
            chartController?.resetSet()
            findViewById<CombinedChart>(R.id.chartView).getAxisLeft(0).setDrawGridLines(true)
            // The last cached value is redrawn. A null value leaves the reset chart without data.
            val data = viewModel?.capitalFlowResource?.value
            if (data != null) {
                chartController?.setChartData(data)
                chartController?.refresh()
            }
        }
    }

    /**
     * Looks up the color by its skin key, so the swatch follows the active skin. The corner radius
     * is converted from 2dp, but the 28×6 bounds are raw pixels.
     */
    private fun getColorDrawable(color: String): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(SkinColorUtils.getSkinColor(context, color))
            cornerRadius = ScreenUtils.dp2px(2f).toFloat()
            setBounds(0, 0, 28, 6)
        }
    }

}
