/*
 * Shows a stock's real-time fund flow as an intraday line chart, net-flow figures by order size
 * and a pie breakdown of main and retail inflow and outflow. The base class inflates the layout
 * from getLayout and calls onViewCreated, which binds every child view and creates the chart
 * controller. Assigning viewModel then subscribes to two live sources: one feeds bindBriefData for
 * the text and pie, the other feeds the chart controller. Views must be bound before data arrives,
 * because each update goes through null-checked references and is simply dropped if a view is
 * still null. The two checkbox rows send the combined inflow and outflow selection back to the
 * view model, which then decides which series the chart gets.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.chart.DyCombinedChart
import com.calnetor.common_chart_v2.controller_calnetor.commonline.CommonLineChartController
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.view.SimplePieChartView
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel
import skin.support.widget.SkinCompatCheckedTextView
import skin.support.widget.SkinCompatTextView

class RealTimeFundsCard constructor(
        context: Context, attrs: AttributeSet
) : BaseStatusCardView(context, attrs) {

    private var headerLayout: RelativeLayout? = null
    private var llMainFlowInLayout: LinearLayoutCompat? = null
    /**
     * Together with ivCheckIn, its checked state is the only record of which flow series the user
     * asked for, and it is read on every toggle.
     */
    private var ivCheckOut: SkinCompatCheckedTextView? = null
    private var llMainFlowOutLayout: LinearLayoutCompat? = null
    private var tvMainFundsValue: SkinCompatTextView? = null
    private var ivCheckIn: SkinCompatCheckedTextView? = null
    private var tvMore: SkinCompatTextView? = null
    private var chartView: DyCombinedChart? = null
    private var ivBrief: AppCompatImageView? = null
    private var tvRetailFundsValue: SkinCompatTextView? = null
    private var tvSuperOrderValue: SkinCompatTextView? = null
    private var tvBigOrderValue: SkinCompatTextView? = null
    private var tvMiddleOrderValue: SkinCompatTextView? = null
    private var tvSmallOrderValue: SkinCompatTextView? = null
    private var tvPctInfo1: SkinCompatTextView? = null
    private var tvPctInfo2: SkinCompatTextView? = null
    private var tvPctInfo3: SkinCompatTextView? = null
    private var tvPctInfo4: SkinCompatTextView? = null
    private var tvPct1: SkinCompatTextView? = null
    private var tvPct2: SkinCompatTextView? = null
    private var tvPct3: SkinCompatTextView? = null
    private var tvPct4: SkinCompatTextView? = null
    private var pieChart: SimplePieChartView? = null

    override fun destroy() {
    }

    /**
     * Each assignment registers observers on the new model, and their lifetime follows the host
     * context. That context must be a LifecycleOwner or the cast throws.
     */
    var viewModel: StockFundsViewModel? = null
        set(value) {
            field = value
            // Brief data may arrive as null, and bindBriefData handles that by hiding the pie
            // labels.
            value?.realTimeFundsResource?.observe(context as LifecycleOwner) {
                bindBriefData(it)
            }
            value?.realTimeFundsChartResource?.observe(context as LifecycleOwner) {
                chartController?.setData(it)
            }
        }

    /**
     * Stays null until initView runs, so chart data emitted before that point never reaches the
     * chart.
     */
    private var chartController: CommonLineChartController?=null

    override fun onViewCreated(rootView: View?) {
        initView(rootView)
    }

    override fun getLayout(): Int {
        return R.layout.stockmarket_real_time_funds_card
    }

    /**
     * Turns off navigation from the header and removes the "more" hint, leaving the card
     * display-only.
     */
    fun disableTitleClick() {
        headerLayout?.isEnabled = false
        tvMore?.visibility = View.GONE
    }

    private fun initView(rootView: View?) {
        rootView?.run {
            headerLayout = findViewById(R.id.headerLayout)
            llMainFlowInLayout = findViewById(R.id.llMainFlowInLayout)
            ivCheckOut = findViewById(R.id.ivCheckOut)
            llMainFlowOutLayout = findViewById(R.id.llMainFlowOutLayout)
            tvMainFundsValue = findViewById(R.id.tvMainFundsValue)
            ivCheckIn = findViewById(R.id.ivCheckIn)
            tvMore = findViewById(R.id.tvMore)
            chartView = findViewById(R.id.chartView)
            ivBrief = findViewById(R.id.ivBrief)
            tvRetailFundsValue = findViewById(R.id.tvRetailFundsValue)
            tvSuperOrderValue = findViewById(R.id.tvSuperOrderValue)
            tvBigOrderValue = findViewById(R.id.tvBigOrderValue)
            tvMiddleOrderValue = findViewById(R.id.tvMiddleOrderValue)
            tvSmallOrderValue = findViewById(R.id.tvSmallOrderValue)
            tvPctInfo1 = findViewById(R.id.tvPctInfo1)
            tvPctInfo2 = findViewById(R.id.tvPctInfo2)
            tvPctInfo3 = findViewById(R.id.tvPctInfo3)
            tvPctInfo4 = findViewById(R.id.tvPctInfo4)
            tvPct1 = findViewById(R.id.tvPct1)
            tvPct2 = findViewById(R.id.tvPct2)
            tvPct3 = findViewById(R.id.tvPct3)
            tvPct4 = findViewById(R.id.tvPct4)
            pieChart = findViewById(R.id.pieChart)

            // Three fixed x-axis labels mark the morning open, the midday break and the afternoon
            // close of the trading session.
            chartController = CommonLineChartController(chartView,true)
            chartController?.setXAxisFixedThreeValue("09:30","11:30/13:00","15:00")

            ivBrief?.setOnClickListener {
                showBriefBubble(it)
            }

            headerLayout?.setOnClickListener {
                // Navigation happens only when the model has a ticker, which is passed to the flow
                // page under the key "ticker".
                viewModel?.ticker?.let {
                    ARouter.getInstance().build("/stock/funds/flow")
                            .withString("ticker",it)
                            .navigation()
                }
            }

            llMainFlowInLayout?.setOnClickListener {
                // Flips the inflow box; a missing view counts as false. For example, with inflow
                // checked and outflow unchecked, a tap sends (false, false), so the model always
                // receives both selections, not just the changed one.
                val checkIn = ivCheckIn?.isChecked?.not() ?: false
                ivCheckIn?.isChecked = checkIn
                viewModel?.showFundsFlowChart(checkIn, ivCheckOut?.isChecked ?: false)
            }

            llMainFlowOutLayout?.setOnClickListener {
                // Mirrors the inflow toggle: flips outflow and sends it together with the current
                // inflow state.
                val checkOut = ivCheckOut?.isChecked?.not() ?: false
                ivCheckOut?.isChecked = checkOut
                viewModel?.showFundsFlowChart(ivCheckIn?.isChecked ?: false, checkOut)
            }
        }
    }

    /**
     * Each figure is a Pair of display text and text colour. A null bean only hides the pie
     * labels, so earlier text and the earlier pie stay on screen.
     */
    private fun bindBriefData(fundsBean: RealTimeFundsBean?) {
        if (fundsBean == null) {
            setPieLabelsVisible(false)
        } else {
            tvMainFundsValue?.run {
                text = fundsBean.mainNetFlow.first
                setTextColor(fundsBean.mainNetFlow.second)
            }

            tvRetailFundsValue?.run {
                text = fundsBean.retailNetFlow.first
                setTextColor(fundsBean.retailNetFlow.second)
            }

            tvSuperOrderValue?.run {
                text = fundsBean.superOrder.first
                setTextColor(fundsBean.superOrder.second)
            }

            tvBigOrderValue?.run {
                text = fundsBean.bigOrder.first
                setTextColor((fundsBean.bigOrder.second))
            }

            tvMiddleOrderValue?.run {
                text = fundsBean.middleOrder.first
                setTextColor(fundsBean.middleOrder.second)
            }

            tvSmallOrderValue?.run {
                text = fundsBean.smallOrder.first
                setTextColor(fundsBean.smallOrder.second)
            }

            // The percentage labels appear only when pie data exists; each missing slice shows
            // "--". For example, a null mainOut gives the label "主力流出\n--" and a percentage of
            // "--".
            if (fundsBean.pieData != null) {
                setPieLabelsVisible(true)

                tvPctInfo1?.run {
                    text = "主力流出\n${fundsBean.mainOut?.first ?: "--"}"
                }

                tvPctInfo2?.run {
                    text = "主力流入\n${fundsBean.mainIn?.first ?: "--"}"
                }

                tvPctInfo3?.run {
                    text = "散户流出\n${fundsBean.retailOut?.first ?: "--"}"
                }

                tvPctInfo4?.run {
                    text = "散户流入\n${fundsBean.retailIn?.first ?: "--"}"
                }

                tvPct1?.run {
                    text = "${fundsBean.mainOut?.second ?: "--"}"
                }

                tvPct2?.run {
                    text = "${fundsBean.mainIn?.second ?: "--"}"
                }

                tvPct3?.run {
                    text = "${fundsBean.retailOut?.second ?: "--"}"
                }

                tvPct4?.run {
                    text = "${fundsBean.retailIn?.second ?: "--"}"
                }
            } else {
                setPieLabelsVisible(false)
            }

            // Runs whether or not pieData is null, so the pie view receives null when there is no
            // breakdown.
            pieChart?.setPieData(fundsBean.pieData)
        }
    }

    /**
     * Maps the flag to GONE rather than INVISIBLE, so the hidden labels take no layout space.
     */
    private fun setPieLabelsVisible(visible: Boolean) {
        val visible = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        tvPct1?.visibility = visible
        tvPct2?.visibility = visible
        tvPct3?.visibility = visible
        tvPct4?.visibility = visible

        tvPctInfo1?.visibility = visible
        tvPctInfo2?.visibility = visible
        tvPctInfo3?.visibility = visible
        tvPctInfo4?.visibility = visible
    }

    /**
     * Anchors an explanatory bubble at the tapped icon. It explains that only active buys and
     * sells are counted, so net inflow need not equal net outflow. It also explains that order
     * size is judged against the stock's 20-day average trade amount: over 100 times is a super
     * order, 10 to 100 a big order, 1 to 10 a medium order and below 1 a small order.
     */
    private fun showBriefBubble(anchorView: View) {
        SimpleTextBubbleView.Builder(context, anchorView)
                .setContent("""实时资金算法目前只考虑主动性买卖（单向），不考虑被动性买卖（双向）。主动性买单或者卖单更代表资金的实际意图。不考虑被动买卖，则资金净流入不等于资金净流出。
一笔成交如果是由委买时间在前而委卖单时间在后，则称之为主动卖盘，反之为主动性买盘；深交所无委托时间，用委买索引号判断。
以个股前20个交易日平均每笔成交金额为参考值，大于该参考值100倍为特大单，10-100倍为大单，1-10倍之间为中单，小于该参考值为小单。""")
                .show()
    }


}
