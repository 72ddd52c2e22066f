/*
 * Shows one market chart at a time in a single shared CombinedChart: northbound funds, rise/fall
 * distribution or limit-up performance, chosen by a tab index held in an activity-scoped view
 * model. A change to curChartTab calls resetChart, which clears the chart, creates or reuses that
 * tab's controller and redraws the legend row through refreshChartHead. Each data LiveData
 * observer draws only when viewModel.curTab matches its own tab, so data for a hidden tab is
 * ignored. For tabs 0 and 2, resetChart replays the latest stored value when that tab is shown
 * again.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.chart

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.bar.ZhangDieRangeBarController
import com.calnetor.common_chart_v2.controller_calnetor.beishangchart.BeiShangChartController
import com.calnetor.common_chart_v2.controller_calnetor.zhangting.ZhangTingChartController
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hk.funds.HkFundsTypeEnum
import com.github.mikephil.charting.charts.CombinedChart
import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

/**
 * 说明 : 沪深市场图表卡片（北向资金、涨跌分布、涨停表现）
 */
class HsChartMarketCard @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseStatusCardView(context, attrs), SkinCompatSupportable {

    /**
     * Supplies the layout resource that holds the chart and the legend views looked up in
     * onViewCreated.
     */
    override fun getLayout(): Int {
        return R.layout.stockmarket_market_v2_hs_chart_card
    }

    /**
     * Scoped to the hosting activity, so other views in the same activity share this instance; the
     * cast throws if the card's context is not a FragmentActivity.
     */
    private val viewModel: HsChartMarketViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(HsChartMarketViewModel::class.java)
    }

    /**
     * Stays null until onViewCreated finds it; resetChart does nothing while it is null.
     */
    private var chart: CombinedChart? = null
    /**
     * Each controller is created the first time its tab is shown and reused afterwards, all
     * drawing into the same chart.
     */
    private var beiShangController: BeiShangChartController? = null
    private var zhangTingController: ZhangTingChartController<CombinedChart>? = null
    private var zhangDieController: ZhangDieRangeBarController<CombinedChart>? = null

    private var tvChartDesc: TextView? = null
    private var llZhishi0: View? = null
    private var checkZhishi0: CheckedTextView? = null
    private var tvZhishi0: TextView? = null
    private var llZhishi1: View? = null
    private var checkZhishi1: CheckedTextView? = null
    private var tvZhishi1: TextView? = null
    private var tvZhishi2: TextView? = null

    init {
        SkinCompatManager.addSkinView(context, this) // 添加到自动换色控制器

        // Starts on the northbound tab; this is a no-op if the chart view has not been bound yet.
        resetChart(0)

        // The emitted value is the tab index, passed straight to resetChart.
        viewModel.curChartTab.observe(context as FragmentActivity, { reason -> resetChart(reason) })
        viewModel.beiShang.observe(context as LifecycleOwner, { combinedData ->
            if (viewModel.curTab == 0) {
                // Exceptions from the controller or the header refresh are printed and swallowed,
                // so a bad data set leaves the previous drawing in place.
                try {
                    beiShangController?.setData(combinedData)
                    beiShangController?.refresh()
                    refreshChartHead()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        viewModel.zhangDieData.observe(context as LifecycleOwner, { data ->
            if (viewModel.curTab == 1) {
                refreshZhangDieChart(data)
                refreshChartHead()
            }
        })
        viewModel.zhangTingData.observe(context as LifecycleOwner, { combinedData ->
            if (viewModel.curTab == 2) {
                // Partial limit-up data is not drawn; the chart waits until every part of the
                // combined data has arrived.
                if (combinedData.isAllDataReady) {
                    zhangTingController?.setData(combinedData)
                    zhangTingController?.refresh()
                    refreshChartHead()
                }
            }
        })
    }

    override fun onViewCreated(view: View) {
        chart = view.findViewById(R.id.cc_combinded_chart)

        tvChartDesc = view.findViewById(R.id.tv_chart_desc)
        // 指数0
        llZhishi0 = view.findViewById(R.id.ll_chart_zhishi_0)
        checkZhishi0 = view.findViewById(R.id.check_zhishu_0)
        tvZhishi0 = view.findViewById(R.id.tv_chart_zhishi_0)
        tvZhishi0?.setCompoundDrawables(getColorDrawable("chart_line_0"), null, null, null)
        // This handler and the one below act as a radio pair: each ignores clicks unless the
        // northbound tab is showing, checks its own box, clears the other box, sets the data type
        // and requests both the chart data and the header data.
        llZhishi0?.setOnClickListener {
            val curChartTab = viewModel.curChartTab.value ?: 0
            if (curChartTab != 0) {
                return@setOnClickListener
            }
            checkZhishi0?.isChecked = true
            checkZhishi1?.isChecked = false
            viewModel.beiShangType = "NET_TURNOVER"
            viewModel.sendBeiShangRequest()
            viewModel.sendChartHeadRequest()
        }
        // 指数1
        llZhishi1 = view.findViewById(R.id.ll_chart_zhishi_1)
        checkZhishi1 = view.findViewById(R.id.check_zhishu_1)
        tvZhishi1 = view.findViewById(R.id.tv_chart_zhishi_1)
        tvZhishi1?.setCompoundDrawables(getColorDrawable("chart_line_0"), null, null, null)
        llZhishi1?.setOnClickListener {
            val curChartTab = viewModel.curChartTab.value ?: 0
            if (curChartTab != 0) {
                return@setOnClickListener
            }
            checkZhishi0?.isChecked = false
            checkZhishi1?.isChecked = true
            viewModel.beiShangType = "USED_AMT"
            viewModel.sendBeiShangRequest()
            viewModel.sendChartHeadRequest()
        }
        // 指数2
        tvZhishi2 = view.findViewById(R.id.tv_chart_zhishi_2)
        tvZhishi2?.setCompoundDrawables(getColorDrawable("chart_line_1"), null, null, null)
        // Looked up on the card itself rather than on the inflated view; the result is
        // null-checked because the id may not be found.
        val ivLeftInfo = findViewById<View>(R.id.iv_left_info)
        ivLeftInfo?.setOnClickListener {
            // The bubble shows both fund-type descriptions, one per line, anchored to the first
            // checkbox.
            val content = (HkFundsTypeEnum.NET_TURNOVER.desc + "\n" +
                    HkFundsTypeEnum.USED_AMT.desc)

            val checkZhishu0 = findViewById<View>(R.id.check_zhishu_0)
            SimpleTextBubbleView.Builder(context, checkZhishu0)
                    .setContent(content).show()
        }
    }

    /**
     * 根据TAB，初始化图表
     *
     * @param tab
     */
    private fun resetChart(tab: Int) {
        if (null == chart) {
            return
        }
        // Clearing first, and refreshing the header before the tab branch, keeps the previous
        // tab's series and legend from showing through.
        chart!!.clear()
        refreshChartHead()
        when(tab) {
            0 -> {
                // 北向
                if (null == beiShangController) {
                    beiShangController = BeiShangChartController(chart)
                    // Grid lines on the first left axis are turned on for the northbound and
                    // limit-up charts, but not for the distribution chart.
                    chart!!.getAxisLeft(0).setDrawGridLines(true)
                } else {
                    beiShangController!!.resetSet()
                    chart!!.getAxisLeft(0).setDrawGridLines(true)
                    if (viewModel.beiShang.value != null) {
                        beiShangController!!.setData(viewModel.beiShang.value)
                        beiShangController!!.refresh()
                    }
                }
            }
            1 -> {
                // 涨跌分布
                if (null == zhangDieController) {
                    zhangDieController = ZhangDieRangeBarController(chart)
                    zhangDieController!!.setBarClickListener { interval ->
                        val clickInterval = if (interval == 0) interval else (interval - 1) / 2
                        ARouter.getInstance().build("/robotforecast/zhangdie/stocklist").withInt("interval", clickInterval).navigation()
                    }
                } else {
                    // Unlike the other two tabs, no stored data is replayed here; the chart is
                    // refilled when zhangDieData next emits.
                    zhangDieController!!.resetSet()
                }
            }
            else -> {
                // 涨停表现
                if (null == zhangTingController) {
                    // Every tab value other than 0 and 1 falls through to the limit-up chart.
                    zhangTingController = ZhangTingChartController(chart)
                    chart!!.getAxisLeft(0).setDrawGridLines(true)
                } else {
                    zhangTingController!!.resetSet()
                    chart!!.getAxisLeft(0).setDrawGridLines(true)
                    if (viewModel.zhangTingData.value != null) {
                        zhangTingController!!.setData(viewModel.zhangTingData.value)
                        zhangTingController!!.refresh()
                    }
                }
            }
        }
    }

    /**
     * 刷新涨跌分布图表
     * @param data
     */
    private fun refreshZhangDieChart(data: List<Int>) {
        // The list must hold at least 11 counts, one per bar; a shorter list is dropped without
        // drawing, and entries past index 10 are ignored.
        if (null == zhangDieController || data.size < 11) {
            return
        }

        zhangDieController?.setZhangDieData(data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8], data[9], data[10])
    }

    /**
     * 根据不同的图，调整底下头部标题
     */
    private fun refreshChartHead() {
        // Reads curTab rather than curChartTab, so the header follows whatever tab the view model
        // currently reports.
        val tab = viewModel.curTab
        // 还原状态
        tvChartDesc?.visibility = View.VISIBLE
        // Every legend view is first restored to a common baseline so that the settings of the
        // previous tab do not carry over.
        llZhishi0?.visibility = View.VISIBLE
        llZhishi1?.visibility = View.VISIBLE
        tvZhishi2?.visibility = View.VISIBLE
        checkZhishi0?.visibility = View.GONE
        checkZhishi1?.visibility = View.GONE
        val ivLeftInfo = findViewById<View>(R.id.iv_left_info)
        ivLeftInfo?.visibility = View.GONE
        // This cast yields null if tvZhishi2 is null or not inside a RelativeLayout, and the
        // rule changes below are then skipped.
        val layoutParams2 = tvZhishi2?.layoutParams as? RelativeLayout.LayoutParams
        // removeRule needs API 17; on older devices a right-align rule added for the limit-up tab
        // stays in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams2?.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        }

        try {
            when(tab) {
                0 -> {
                    // 北向
                    tvChartDesc?.text = "更新: --"
                    // The header shows the placeholder "--" until the last northbound point has a
                    // non-empty bar time.
                    val labels = viewModel.beiShangLastData
                    if (labels != null) {
                        if (!TextUtils.isEmpty(labels.barTime)) {
                            tvChartDesc?.text = "更新: " + viewModel.beiShangLastData!!.barTime
                        }
                    }
                    tvZhishi0?.text = "净买额"
                    tvZhishi1?.text = "净流入"
                    tvZhishi2?.text = "上证指数"
                    ivLeftInfo?.visibility = View.VISIBLE
                    checkZhishi0?.visibility = View.VISIBLE
                    checkZhishi1?.visibility = View.VISIBLE
                }
                1 -> {
                    // 涨跌
                    tvChartDesc?.visibility = View.INVISIBLE
                    llZhishi0?.visibility = View.INVISIBLE
                    llZhishi1?.visibility = View.INVISIBLE
                    tvZhishi2?.visibility = View.INVISIBLE
                }
                else -> {
                    // 涨停表现
                    tvChartDesc?.text = "更新: --"
                    if (viewModel.zhangTingData.value != null) {
                        val zhangTingData = viewModel.zhangTingData.value!!.lastPoints
                        if (zhangTingData != null && !TextUtils.isEmpty(zhangTingData.barTime)) {
                            tvChartDesc?.text = "更新: " + zhangTingData.barTime!!
                        }
                    }
                    tvZhishi0?.text = "昨涨停今表现(左)"
                    // The second legend entry is removed here, and the index label is pinned to
                    // the right edge to fill the row.
                    llZhishi1?.visibility = View.GONE
                    layoutParams2?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                    tvZhishi2?.text = "上证指数"
                }
            }
        } catch (e: Exception) {
            // Failures while updating the header are printed and ignored, leaving the header
            // partly updated.
            e.printStackTrace()
        }

    }

    /**
     * Empty, so this card releases nothing here; observers are tied to the activity's lifecycle
     * instead.
     */
    override fun destroy() {

    }

    /**
     * 换肤逻辑
     */
    override fun applySkin() {
        // Rebuilding the current tab's chart makes the controllers redraw with the new skin; the
        // legend swatches set in onViewCreated are not rebuilt here.
        resetChart(viewModel.curTab)
    }

    /**
     * 获取染色后的Drawable
     *
     * @param color
     * @return
     */
    private fun getColorDrawable(color: String): Drawable {
        // Builds a small rounded rectangle filled with the skin color looked up by the given name.
        val mDrawable = GradientDrawable()
        mDrawable.shape = GradientDrawable.RECTANGLE
        mDrawable.setColor(SkinColorUtils.getSkinColor(Utils.getContext(), color))
        mDrawable.cornerRadius = ScreenUtils.dp2px(2f).toFloat()
        // Bounds must be set explicitly because setCompoundDrawables draws with the drawable's own
        // bounds; they are raw pixels, not dp, while the corner radius is converted from 2dp.
        mDrawable.setBounds(0, 0, 28, 6) //28:6的大小

        return mDrawable
    }
}
