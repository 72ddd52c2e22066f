/*
 * Shows a card of four tabs, each listing curated funds as rows with name, code, type, highlight,
 * yearly change and a small line chart. Data comes from the activity-scoped FundsMainViewModel's
 * aiFundResource map, keyed by tab title. Each new value reloads the current tab and creates the
 * rotation timer if none exists yet. Tab taps, timer ticks and the "more" button all share
 * checkedTab, which picks both the map key and the rank type in the link. The host pauses and
 * resumes the timer through inVisible/visible and stops it with destroy.
 */
package com.calnetor.iia.fund.main.ai

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_chart_v2.controller_calnetor.simple.SmallChartController
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.time.timer.SimpleTimer
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.HomeFundBean
import com.calnetor.iia.fund.databinding.DyFundMainAiSelectBinding
import com.calnetor.iia.fund.main.FundsMainViewModel
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 智能基金
 */
class FundAiSelectCard : BaseStatusCardView {

    /**
     * Inflated straight into this card before the constructor body runs, so initView can already
     * reach the tabs and list.
     */
    private val binding: DyFundMainAiSelectBinding = DyFundMainAiSelectBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Index of the selected tab child, expected in 0..3; changeTabData and the more button both
     * branch on it.
     */
    private var checkedTab = 0

    /**
     * Rotation cursor for the timer; startTimer copies checkedTab into it on every data update, so
     * rotation continues from the tab the user last chose.
     */
    private var autoSwitchTabId = 0

    private var rvAdapter: AiFundsRvAdapter? = null

    private var viewModel: FundsMainViewModel? = null

    /**
     * Created once by startTimer and cleared by destroy, so a later data update creates a new
     * timer.
     */
    private var mTimer: SimpleTimer? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initData()
    }

    override fun destroy() {
        LogUtils.i("FundHomePage-FundAiSelectCard timer stop")
        mTimer?.stop()
        mTimer = null
    }

    override fun inVisible() {
        super.inVisible()
        LogUtils.i("FundHomePage-FundAiSelectCard timer pause")
        mTimer?.pause()
    }

    override fun visible() {
        super.visible()
        LogUtils.i("FundHomePage-FundAiSelectCard timer resume")
        mTimer?.resume()
    }

    private fun initData() {
        val activity = context
        // Without a ViewModelStoreOwner context no observer is attached, and the list keeps its
        // loading empty view.
        if (viewModel == null && activity is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(activity).get(FundsMainViewModel::class.java)
            if (activity is LifecycleOwner) {
                // Bound to the activity lifecycle; every emission redraws whichever tab is current
                // rather than only the first.
                viewModel?.aiFundResource?.observe(activity) {
                    changeTabData()
                    startTimer()
                }
            }
        }
    }

    private fun startTimer() {
        autoSwitchTabId = checkedTab
        if (mTimer == null) {
            // Uses the looper of the calling thread, which for a LiveData observer callback is the
            // main thread.
            mTimer = SimpleTimer(Looper.myLooper()).apply {
                setCallback {
                    LogUtils.i("FundHomePage-FundAiSelectCard timer callback")
                    displayNextTab()
                }
                start(30000, 30000)
                LogUtils.i("FundHomePage-FundAiSelectCard timer start")
            }
        }
    }

    private fun displayNextTab() {
        // Posted so the click runs on this view's message queue after the timer callback returns.
        post {
            // Wraps after four tabs, e.g. cursor 3 becomes (3 + 1) % 4 = 0.
            autoSwitchTabId = (autoSwitchTabId + 1) % 4
            checkedTab = autoSwitchTabId
            (if (checkedTab < binding.tabLayout.childCount) {
                // performClick runs the same listener as a user tap, so checkedTab, list data and
                // checked states all change together.
                binding.tabLayout.getChildAt(checkedTab)
            } else null)?.performClick()
        }
    }

    private fun initView() {
        val childCount = binding.tabLayout.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = binding.tabLayout.getChildAt(i)
                // The index i is the child position, so any non-CheckedTextView child still takes
                // up an index and has no listener.
                if (view is CheckedTextView) {
                    if (DyFund.INSTANCE.isRobotFund) {
                        view.setBackgroundResource(R.drawable.dy_funds_selector_shape_165987_h14)
                    }
                    // checkedTab is set first because changeTabData and refreshTabLayout both read
                    // it.
                    view.setOnClickListener {
                        checkedTab = i
                        changeTabData()
                        refreshTabLayout()
                    }
                }
            }
        }

        if (DyFund.INSTANCE.isRobotFund) {
            ContextCompat.getDrawable(context, R.drawable.common_ic_arrow_right_blue_5)?.apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
                binding.btnMore.setCompoundDrawables(null, null, this, null)
            }
        }
        binding.btnMore.setTextColor(DyFund.INSTANCE.getFundBaseColor())
        binding.btnMore.setOnClickListener {
            // Maps each tab to a rank type id; any index outside 0..3 falls back to the first
            // tab's id.
            when (checkedTab) {
                0 -> "2000004"
                1 -> "2000005"
                2 -> "2000001"
                3 -> "2000003"
                else -> "2000004"
            }.let { typeId ->
                Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/rank?hideNavBar=1&type=${typeId}")
                    .let { ARouter.getInstance().build(it) }.navigation()
            }
        }

        if (rvAdapter == null) {
            rvAdapter = AiFundsRvAdapter().apply {
                // getItem yields null for a position outside the data, and then no page opens.
                setOnItemClickListener { _, _, position ->
                    getItem(position)?.also {
                        Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/info?fundCode=${it.fundCode}")
                            .let { ARouter.getInstance().build(it) }.navigation()
                    }
                }
            }
        }
        // Keeps at most three spare rows of view type 0, each of which holds a chart.
        binding.rvFunds.recycledViewPool.setMaxRecycledViews(0, 3)
        binding.rvFunds.adapter = rvAdapter
        rvAdapter?.setEmptyView(R.layout.dy_fund_item_empty_layout, binding.rvFunds)
        // Only this first empty view gets the loading text; changeTabData later sets a fresh view
        // from the same layout, which this text is not applied to.
        rvAdapter?.emptyView?.findViewById<TextView>(R.id.tv_empty)?.text = "加载中..."
    }

    private fun refreshTabLayout() {
        val childCount = binding.tabLayout.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = binding.tabLayout.getChildAt(i)
                if (child is CheckedTextView) {
                    child.isChecked = checkedTab == i
                }
            }
        }
    }

    private fun changeTabData() {
        // These titles must match the keys of the map held in aiFundResource.
        val key = when (checkedTab) {
            0 -> "金牛奖精选"
            1 -> "经典价值"
            2 -> "经典成长"
            3 -> "季季正收益"
            else -> "金牛奖精选"
        }

        // Any null along the chain, whether no value yet or a missing key, leaves data null.
        val data: HomeFundBean? = viewModel?.aiFundResource?.value?.get(key)
        val funds = data?.funds
        // A null result or empty fund list clears the previous tab's items and shows the empty
        // view.
        if (funds.isNullOrEmpty()) {
            rvAdapter?.setNewData(null)
            rvAdapter?.setEmptyView(R.layout.dy_fund_item_empty_layout, binding.rvFunds)
        } else {
            // replaceData swaps in the new list in place of the previous tab's items.
            rvAdapter?.replaceData(funds)
        }
    }

    private class AiFundsRvAdapter constructor(
        layoutResId: Int = R.layout.dy_fund_item_ai_funds_info_layout
    ) : BaseQuickAdapter<HomeFundBean.ItemFund, Holder>(layoutResId) {

        override fun convert(helper: Holder, item: HomeFundBean.ItemFund) {
            // Only an explicit false picks color_G3; null counts as rising, matching the ?: true
            // passed to drawChart.
            val color = if (item.isYearPositive == false) R.color.color_G3 else R.color.color_R7
            // setGone hides the divider on every row except the last one in data.
            helper
                .setText(R.id.tv_funds_name, item.fundName)
                .setText(R.id.tv_funds_ticker, item.fundCode)
                .setText(R.id.tv_funds_type, item.fundType)
                .setText(R.id.tv_desc, item.fundHighlight)
                .setText(R.id.tv_chgPct, item.yearChgPctStr)
                .setTextColor(R.id.tv_chgPct, ContextCompat.getColor(Utils.getContext(), color))
                .setGone(R.id.view_divider, helper.adapterPosition != data.size - 1)
            helper.drawChart(item.klineData, item.isYearPositive ?: true)
        }
    }

    class Holder constructor(view: View?) : BaseViewHolder(view) {

        /**
         * Stays null when the row layout has no chart_view, and then drawChart builds entries but
         * draws nothing.
         */
        private var chartController: SmallChartController? = null

        init {
            val chartView = view?.findViewById<CombinedChart>(R.id.chart_view)
            chartController = chartView?.let { SmallChartController(it) }
        }

        fun drawChart(dataList: List<HomeFundBean.ItemFund.KlineData>, isYearPositive: Boolean) {
            // X is the point's index and Y its value, e.g. three points sit at x = 0, 1, 2; the
            // source KlineData rides along as the entry's data.
            val lineEntries = dataList.mapIndexed { index, kLineData ->
                Entry(index.toFloat(), kLineData.value.toFloat(), kLineData)
            }
            // The data set has an empty label.
            BaseLineDataSet(lineEntries, "").apply {
                // Rising funds always use the red line; otherwise the colour depends on
                // DyFund.INSTANCE.isRobotFund.
                when {
                    isYearPositive -> chartController?.setChartDataByRed(this)
                    DyFund.INSTANCE.isRobotFund -> chartController?.setChartDataByBlue(this)
                    else -> chartController?.setChartDataBy165987(this)
                }
            }
        }
    }
}
