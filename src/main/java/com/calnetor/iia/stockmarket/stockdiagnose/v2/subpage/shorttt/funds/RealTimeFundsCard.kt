/*
 * Shows a stock's real-time fund flow as a card: net flow values by order size, an intraday line
 * chart, and a pie chart with four percentage labels. Data arrives through two LiveData streams on
 * the view model assigned to viewModel. One stream fills the text values and pie, and the other
 * feeds the chart controller. initView runs from onViewCreated; it looks up the child views,
 * builds the controller and wires clicks, so these fields stay null until then. The two check
 * toggles send their combined state back to the view model, which then publishes matching chart
 * data.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.RealTimeFundsBean

class RealTimeFundsCard @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs) {
    /**
     * Assigning a model observes both of its streams, with the hosting Context cast to
     * LifecycleOwner, so the card must live in a Context that is a LifecycleOwner. Each assignment
     * registers a fresh pair of observers.
     */
    var viewModel: StockFundsViewModel? = null
        set(value) {
            field = value
            field?.realTimeFundsResource?.observe(context as LifecycleOwner){
                bindBriefData(it)
            }
            field?.realTimeFundsChartResource?.observe(context as LifecycleOwner){
                // If the model emits before initView has built the controller, the null-safe call
                // drops that chart update.
                chartController?.setData(it)
            }
        }
    private var headerLayout: RelativeLayout? = null
    private var llMainFlowInLayout: LinearLayoutCompat? = null
    /**
     * The checked states of ivCheckIn and ivCheckOut are the only record of which flow lines the
     * user picked; the view model receives both on every toggle.
     */
    private var ivCheckIn: CheckedTextView? = null
    private var llMainFlowOutLayout: LinearLayoutCompat? = null
    private var ivCheckOut: CheckedTextView? = null
    private var tvMore: AppCompatTextView? = null
    private var tvMainFundsValue: AppCompatTextView? = null
    private var tvRetailFundsValue: AppCompatTextView? = null
    private var tvSuperOrderValue: AppCompatTextView? = null
    private var tvBigOrderValue: AppCompatTextView? = null
    private var tvMiddleOrderValue: AppCompatTextView? = null
    private var tvSmallOrderValue: AppCompatTextView? = null

    private var chartView: DyCombinedChart? = null
    private var chartController: CommonLineChartController? = null
    private var ivBrief: AppCompatImageView? = null

    private var tvPctInfo1: AppCompatTextView? = null
    private var tvPctInfo2: AppCompatTextView? = null
    private var tvPctInfo3: AppCompatTextView? = null
    private var tvPctInfo4: AppCompatTextView? = null

    private var tvPct1: AppCompatTextView? = null
    private var tvPct2: AppCompatTextView? = null
    private var tvPct3: AppCompatTextView? = null
    private var tvPct4: AppCompatTextView? = null
    private var pieChart: SimplePieChartView? = null
    /**
     * Layout resource whose child views initView looks up by id.
     */
    override fun getLayout(): Int {
        return R.layout.stock_diagnose_real_time_funds_card
    }

    override fun onViewCreated(view: View?) {
        initView(view)
    }

    override fun destroy() {

    }

    /**
     * Turns the header into a plain label and hides the more link. It only works after initView,
     * because before that both fields are null and the call does nothing.
     */
    fun disableTitleClick() {
        headerLayout?.isEnabled = false
        tvMore?.visibility = GONE
    }

    private fun initView(view: View?) {
        if (view == null) return
        headerLayout = view.findViewById(R.id.headerLayout)
        llMainFlowInLayout = view.findViewById(R.id.llMainFlowInLayout)
        ivCheckOut = view.findViewById(R.id.ivCheckOut)
        llMainFlowOutLayout = view.findViewById(R.id.llMainFlowOutLayout)
        tvMainFundsValue = view.findViewById(R.id.tvMainFundsValue)
        ivCheckIn = view.findViewById(R.id.ivCheckIn)
        tvMore = view.findViewById(R.id.tvMore)
        chartView = view.findViewById(R.id.chartView)
        ivBrief = view.findViewById(R.id.ivBrief)
        tvRetailFundsValue = view.findViewById(R.id.tvRetailFundsValue)
        tvSuperOrderValue = view.findViewById(R.id.tvSuperOrderValue)
        tvBigOrderValue = view.findViewById(R.id.tvBigOrderValue)
        tvMiddleOrderValue = view.findViewById(R.id.tvMiddleOrderValue)
        tvSmallOrderValue = view.findViewById(R.id.tvSmallOrderValue)

        tvPctInfo1 = view.findViewById(R.id.tvPctInfo1)
        tvPctInfo2 = view.findViewById(R.id.tvPctInfo2)
        tvPctInfo3 = view.findViewById(R.id.tvPctInfo3)
        tvPctInfo4 = view.findViewById(R.id.tvPctInfo4)

        tvPct1 = view.findViewById(R.id.tvPct1)
        tvPct2 = view.findViewById(R.id.tvPct2)
        tvPct3 = view.findViewById(R.id.tvPct3)
        tvPct4 = view.findViewById(R.id.tvPct4)
        pieChart = view.findViewById(R.id.pieChart)

        // Anonymous subclass whose beforeInit forces isLightTheme to true for this chart.
        chartController = object : CommonLineChartController(chartView, true, false) {
            override fun beforeInit() {
                isLightTheme = true
            }
        }
        // The X axis gets three fixed labels: the open, the midday break pair, and the close.
        chartController?.setXAxisFixedThreeValue("09:30", "11:30/13:00", "15:00")
        ivBrief?.setOnClickListener {
            showBriefBubble(it)
        }
        // Opens the funds flow route with the ticker as an extra; with no view model or a null
        // ticker the tap does nothing.
        headerLayout?.setOnClickListener {
            val ticker = viewModel?.ticker
            if (ticker != null) {
                ARouter.getInstance().build("/stock/funds/flow").withString("ticker", ticker).navigation()
            }
        }
        // Each toggle flips only its own check, then passes both current states, so the view model
        // always gets the full pair. For example, with in checked and out unchecked, tapping out
        // sends (true, true). A missing check view counts as unchecked.
        llMainFlowInLayout?.setOnClickListener {
            val isChecked = !(ivCheckIn?.isChecked ?: false)
            ivCheckIn?.isChecked = isChecked
            viewModel?.showFundsFlowChart(isChecked, ivCheckOut?.isChecked ?: false)
        }
        llMainFlowOutLayout?.setOnClickListener {
            val isChecked = !(ivCheckOut?.isChecked ?: false)
            ivCheckOut?.isChecked = isChecked
            viewModel?.showFundsFlowChart(ivCheckIn?.isChecked ?: false, isChecked)
        }

    }

    /**
     * Each field is a pair of display text and text color. A null bean only hides the pie labels
     * and keeps the earlier values and pie drawing.
     */
    private fun bindBriefData(fundsBean: RealTimeFundsBean?) {
        if (fundsBean != null) {
            tvMainFundsValue?.apply {
                text = fundsBean.mainNetFlow.first
                setTextColor(fundsBean.mainNetFlow.second)
            }
            tvRetailFundsValue?.apply {
                text = fundsBean.retailNetFlow.first
                setTextColor(fundsBean.retailNetFlow.second)
            }
            tvSuperOrderValue?.apply {
                text = fundsBean.superOrder.first
                setTextColor(fundsBean.superOrder.second)
            }
            tvBigOrderValue?.apply {
                text = fundsBean.bigOrder.first
                setTextColor(fundsBean.bigOrder.second)
            }
            tvMiddleOrderValue?.apply {
                text = fundsBean.middleOrder.first
                setTextColor(fundsBean.middleOrder.second)
            }
            tvSmallOrderValue?.apply {
                text = fundsBean.smallOrder.first
                setTextColor(fundsBean.smallOrder.second)
            }

            // Labels show only when pie data exists. Each caption joins a fixed label with the
            // first item of its pair, and the percentage view shows the second. A missing pair
            // shows "--".
            if (fundsBean.pieData != null) {
                setPieLabelsVisible(true)
                tvPctInfo1?.text = "主力流出\n${fundsBean.mainOut?.first ?: "--"}"
                tvPctInfo2?.text = "主力流入\n${fundsBean.mainIn?.first ?: "--"}"
                tvPctInfo3?.text = "散户流出\n${fundsBean.retailOut?.first ?: "--"}"
                tvPctInfo4?.text = "散户流入\n${fundsBean.retailIn?.first ?: "--"}"

                tvPct1?.text = fundsBean.mainOut?.second ?: "--"
                tvPct2?.text = fundsBean.mainIn?.second ?: "--"
                tvPct3?.text = fundsBean.retailOut?.second ?: "--"
                tvPct4?.text = fundsBean.retailIn?.second ?: "--"
            } else {
                setPieLabelsVisible(false)
            }

            // Runs whether or not pieData is null, so a null value also reaches the pie view.
            pieChart?.setPieData(fundsBean.pieData)

        } else {
            setPieLabelsVisible(false)
        }


    }

    /**
     * Toggles all eight pie label views together; GONE removes them from layout instead of just
     * hiding them.
     */
    private fun setPieLabelsVisible(visible: Boolean) {
        val vi = if (visible) View.VISIBLE else View.GONE
        tvPct1?.visibility = vi
        tvPct2?.visibility = vi
        tvPct3?.visibility = vi
        tvPct4?.visibility = vi
        tvPctInfo1?.visibility = vi
        tvPctInfo2?.visibility = vi
        tvPctInfo3?.visibility = vi
        tvPctInfo4?.visibility = vi
    }

    /**
     * Anchors a text bubble to the tapped icon that explains the method. Only active buys and
     * sells are counted. Order size classes use the stock's average trade amount over the prior 20
     * trading days as a reference: above 100x is extra large, 10 to 100x large, 1 to 10x medium,
     * and below 1x small.
     */
    private fun showBriefBubble(anchorView: View) {
        SimpleTextBubbleView.Builder(context, anchorView)
                .setContent("实时资金算法目前只考虑主动性买卖（单向），不考虑被动性买卖（双向）。主动性买单或者卖单更代表资金的实际意图。不考虑被动买卖，则资金净流入不等于资金净流出。\n" +
                        "一笔成交如果是由委买时间在前而委卖单时间在后，则称之为主动卖盘，反之为主动性买盘；深交所无委托时间，用委买索引号判断。\n" +
                        "以个股前20个交易日平均每笔成交金额为参考值，大于该参考值100倍为特大单，10-100倍为大单，1-10倍之间为中单，小于该参考值为小单。")
                .show()
    }
}
