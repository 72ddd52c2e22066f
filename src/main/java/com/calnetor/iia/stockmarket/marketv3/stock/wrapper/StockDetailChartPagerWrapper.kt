/*
 * Drives a stock detail chart area made of a fixed tab strip, a "more charts" text entry and a
 * ViewPager2 whose pages are chart views chosen by chart enum. attach must run first: it installs
 * the pager adapter, ties tab taps to page changes and to chart type updates on the chart view
 * model, wires the more and settings clicks, and shows a first-run guide. The adapter list holds
 * the fixed chart kinds plus at most one extra page, at index fixedList.size, for the chart picked
 * from the more menu. chartTabEnable and enableChartTabBuff track and paint whether the fixed tabs
 * or the more entry look selected, while start and stop forward to the view models.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.wrapper

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.forecast.limitupclue.TabEntity
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.stockkline.OrgHoldWrapper
import com.calnetor.iia.stockmarket.marketv3.chart.stockkline.StockKlineChart
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.FiveDaysTimeSharingChartWrapper
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.StockTimeSharingChartWrapper
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel
import com.calnetor.iia.stockmarket.marketv3.common.StockDetailChartEnum
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.KLineFloatViewWrapper
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.MoreChartTabWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.level2.Level2ViewModel
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4ViewModel
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

open class StockDetailChartPagerWrapper(private val root: View) {
    companion object {
        /**
         * Shared preferences key for the change-stock guide; initStockChangeGuide writes "1" under
         * it so the guide is shown only once.
         */
        const val STOCK_CHANGE_GUIDE_SP_KEY = "STOCK_CHANGE_GUIDE_SP_KEY_v4"
    }

    /**
     * Assigned from outside; these are read by attach and copied into each page when it is
     * created, so setting them later does not reach pages already built.
     */
    var chartViewModel: ChartViewModel? = null
    var level2ViewModel: Level2ViewModel? = null
    var viewModel: TransactionTrendViewModel? = null
    var historyTimeSharingViewModel: HistoryTimeSharingViewModel? = null
    var v4ViewModel: StockDetailV4ViewModel? = null
    private val tvChartMore = root.findViewById<SkinCompatTextView>(R.id.tvChartMore)
    private val ivChartSettings = root.findViewById<SkinCompatImageView>(R.id.ivChartSettings)
    private val ivMoreIndicator = root.findViewById<AppCompatImageView>(R.id.ivMoreIndicator)
    private val vpChart = root.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpChart)
    private val tlChart = root.findViewById<CommonTabLayout>(R.id.tlChart)
    private var orgHoldWrapper: OrgHoldWrapper? = null
    /**
     * False while the more entry is styled as selected; the tab select listener checks it to
     * restore the tab styling.
     */
    private var chartTabEnable: Boolean = true
    /**
     * Starts from a copy of fixedList, so adding or replacing the extra page never changes the
     * shared fixed list.
     */
    private val chartPagerAdapter: ChartPageAdapter by lazy {
        ChartPageAdapter(StockDetailChartEnum.fixedList.toMutableList())
    }

    /**
     * The first callback handles a closed picker with nothing chosen; the second receives the
     * chosen chart enum.
     */
    val chartMoreTabWrapper: MoreChartTabWrapper by lazy {
        MoreChartTabWrapper(
            root.context,
            tvChartMore,
            {
                // 未选择更多图表时，按当前页恢复tab状态
                if (it == null) {
                    enableChartTabBuff((vpChart?.currentItem ?: 0) < StockDetailChartEnum.fixedList.size)
                }
            },
            {
                it?.run {
                    val list = chartPagerAdapter.dataList
                    val fixed = StockDetailChartEnum.fixedList
                    // With only fixed pages, the choice is appended at index fixed.size; otherwise
                    // the single extra slot at that index is replaced. So with N fixed charts the
                    // list never grows past N + 1 entries.
                    if (list.size == fixed.size) {
                        list.add(this@run)
                        chartPagerAdapter.notifyItemInserted(fixed.size)
                    } else {
                        list.removeAt(fixed.size)
                        list.add(this@run)
                        chartPagerAdapter.notifyItemChanged(fixed.size)
                    }
                    // Jumps to the extra page without animation, then sets a kline type derived
                    // from the enum ordinal, with the default request flag of true.
                    vpChart?.setCurrentItem(fixed.size, false)
                    onChartTypeChanged(false, false, StockDetailChartEnum.klineTransform(ordinal))
                    level2ViewModel?.checkLevel2TabStop()
                }
            }
        )
    }
    private var stockBean: StockBean? = null

    /**
     * The initial tab is restored only on the first call (stockBean still null) and only when tab
     * > 0. A tab above 4 is read as an enum ordinal for a more chart, appended at pager position 5
     * and shown through the more entry; any other value is a fixed tab index. Tab 0 needs nothing,
     * because attach already selects it.
     */
    fun start(bean: StockBean, type: String, tab: Int, level2RefreshTab: Int = 0) {
        if (stockBean == null && tab > 0) {
            if (tab > 4) {
                // tab is used directly as an ordinal, so tab 6 selects values()[6]; a value past
                // the enum's size throws.
                val chartEnum = StockDetailChartEnum.values()[tab]
                chartPagerAdapter.dataList.add(chartEnum)
                chartPagerAdapter.notifyItemInserted(5)
                vpChart?.setCurrentItem(5, false)
                tvChartMore?.text = chartEnum.chartName
                chartMoreTabWrapper.selectedTab = chartEnum
                enableChartTabBuff(false)
            } else {
                tlChart?.currentTab = tab
                vpChart?.setCurrentItem(tab, false)
            }
            // The flags come from the tab index (0 is time-sharing, 1 is five-day), and request is
            // false here.
            onChartTypeChanged(
                tab == 0,
                tab == 1,
                StockDetailChartEnum.klineTransform(tab),
                false
            )
        }
        level2ViewModel?.level2RefreshTab = level2RefreshTab
        // Level2 data is started only when the pager shows its first page.
        if (vpChart?.currentItem == 0) {
            level2ViewModel?.start(bean.secid)
        }
        chartViewModel?.start(bean.code, type, bean.name)
        // Stored last, so later calls skip the tab restore; the tab 0 listener also reads it for
        // secid.
        stockBean = bean
    }

    fun stop() {
        chartViewModel?.stop()
        level2ViewModel?.stop()
    }

    /**
     * Resets to the first tab and the time-sharing type without a request, then hides the page
     * views. Any exception is printed and swallowed.
     */
    fun cleanView() {
        try {
            tlChart?.currentTab = 0
            vpChart?.currentItem = 0
            onChartTypeChanged(true, false, null, false)

            // ViewPager2 holds its inner RecyclerView as child 0, so this hides each page view
            // currently laid out in it.
            val itemCount = vpChart?.childCount ?: 0
            if (itemCount > 0) {
                (vpChart?.getChildAt(0) as ViewGroup).children.forEach {
                    it.isInvisible = true
                }
            }

            orgHoldWrapper?.hideView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every chart type change goes through here. request defaults to true; start and cleanView
     * pass false.
     */
    fun onChartTypeChanged(timeSharing: Boolean, fiveTimeSharing: Boolean, klineType: EKlineType?, request: Boolean = true) {
        chartViewModel?.setCurChartType(timeSharing, fiveTimeSharing, klineType, request)
    }

    /**
     * Returns this so it can be chained after construction.
     */
    fun attach() : StockDetailChartPagerWrapper{
        vpChart?.apply {
            adapter = chartPagerAdapter
            registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The extra page has no tab, so positions past the fixed tabs leave the
                    // strip's current tab unchanged.
                    if (position < StockDetailChartEnum.fixedList.size) {
                        tlChart?.currentTab = position
                    }
                }
            })
            // Swiping is off, so pages change only through the tabs, the more entry and start.
            isUserInputEnabled = false
        }

        tlChart?.run {
            setTabData(ArrayList<CustomTabEntity>().apply {
                StockDetailChartEnum.fixedList.forEach {
                    this.add(TabEntity(it.chartName))
                }
            })
            currentTab = 0
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    vpChart?.setCurrentItem(position, false)
                    // Position 0 restarts level2 and time-sharing only when a stock bean exists.
                    // Position 1 selects five-day, and any other position maps to a kline type
                    // through klineTransform.
                    when (position) {
                        0 -> {
                            stockBean?.run {
                                level2ViewModel?.start(secid)
                                onChartTypeChanged(true, false, null)
                            }
                        }
                        1 -> {
                            onChartTypeChanged(false, true, null)
                            level2ViewModel?.checkLevel2TabStop()
                        }
                        else -> {
                            onChartTypeChanged(false, false, StockDetailChartEnum.klineTransform(position))
                            level2ViewModel?.checkLevel2TabStop()
                        }
                    }

                    // Leaving the more page through a tab restores the tab highlight.
                    if (!chartTabEnable) {
                        enableChartTabBuff(true)
                    }
                }

                // When the pager is on the extra page, the strip still marks the last fixed tab,
                // so tapping that tab again is handled as a fresh selection to switch page and
                // chart type.
                override fun onTabReselect(position: Int) {
                    if ((vpChart?.currentItem ?: 0) >= StockDetailChartEnum.fixedList.size) {
                        onTabSelect(position)
                        return
                    }
                    enableChartTabBuff(true)
                    vpChart?.setCurrentItem(position, false)
                }
            })
        }

        // 浮动界面
        KLineFloatViewWrapper(root.context, root, historyTimeSharingViewModel).viewModel = chartViewModel

        // 机构持仓
        val orgHoldLayout = root.findViewById<View>(R.id.org_hold_layout)
        orgHoldWrapper = OrgHoldWrapper(orgHoldLayout, chartViewModel)

        tvChartMore?.run {
            // The tabs are dimmed first. If the pager is already on the extra page, or no more
            // chart has been chosen yet, the picker opens; otherwise the pager returns to the last
            // page (the extra slot) and its kline type is applied again.
            RxJavaUtils.viewClick(this) {
                enableChartTabBuff(false)
                // 当前在固定tab且已选过更多图表时，直接切到更多图表页
                val moreSelectedTab = chartMoreTabWrapper.selectedTab
                val fixed = StockDetailChartEnum.fixedList
                if ((vpChart?.currentItem
                        ?: -1) >= fixed.size || moreSelectedTab == null
                ) {
                    showMoreTab()
                } else {
                    val itemCount = chartPagerAdapter.dataList.size
                    vpChart?.setCurrentItem(itemCount - 1, false)
                    onChartTypeChanged(false, false, StockDetailChartEnum.klineTransform(moreSelectedTab.ordinal))
                    level2ViewModel?.checkLevel2TabStop()
                }
            }
        }

        ivChartSettings?.run {
            RxJavaUtils.viewClick(this) {
                // Opens the kline settings route, passing the chart view model's type, or an empty
                // string when there is no view model.
                ARouter.getInstance().build("/stockmarket/kline/settings")
                    .withString("type", chartViewModel?.type ?: "").navigation()
            }
        }
        initStockChangeGuide()
        return this
    }

    open fun showMoreTab() {
        chartMoreTabWrapper.show()
    }

    /**
     * When enable is true, tabs are bold with the skin select color and indicator, and the more
     * entry is plain with the skin down arrow and its indicator gone. When false this is reversed:
     * the tab indicator color is set to 0, and the more entry becomes bold in the select color
     * with the blue arrow and a visible indicator.
     */
    private fun enableChartTabBuff(enable: Boolean) {
        chartTabEnable = enable
        val selectColor = SkinColorUtils.getSkinColor(root.context, "tc_tab_select")
        val selectColor2 = SkinColorUtils.getSkinColor(root.context, "tc_tab_unselect")
        tlChart?.apply {
            if (enable) {
                setTextBold(1)
                setTextSelectColor(selectColor)
                setIndicatorColor(selectColor)
            } else {
                setTextBold(0)
                setTextSelectColor(selectColor2)
                setIndicatorColor(0)
            }
        }

        tvChartMore?.run {
            if (enable) {
                setTextColor(selectColor2)
                paint.isFakeBoldText = false

                val arrow =
                SkinColorUtils.getSkinDrawable(context, "stockmarket_ic_more_arrow_down_3")?.apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                setCompoundDrawables(null, null, arrow, null)
                ivMoreIndicator?.isGone = true
            } else {
                setTextColor(selectColor)
                paint.isFakeBoldText = true
                val arrow = ContextCompat.getDrawable(
                    context,
                    R.drawable.stockmarket_ic_more_arrow_blue_3
                )?.apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                setCompoundDrawables(null, null, arrow, null)
                ivMoreIndicator?.isVisible = true
            }
        }
    }

    /**
     * Open so subclasses can supply other page views. viewType is the enum ordinal from
     * getItemViewType. Each chart view is wrapped in a bare ViewHolder and never rebound, so pages
     * draw only from the view models given here.
     */
    open fun onCreateChartHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == StockDetailChartEnum.MINUTE_LINE.ordinal) {
            StockTimeSharingChartWrapper(parent.context).apply {
                chartViewModel = this@StockDetailChartPagerWrapper.chartViewModel
                level2ViewModel = this@StockDetailChartPagerWrapper.level2ViewModel
                viewModel = this@StockDetailChartPagerWrapper.viewModel
                v4ViewModel = this@StockDetailChartPagerWrapper.v4ViewModel
                init()
            }.run {
                object : RecyclerView.ViewHolder(this) {

                }
            }
        } else if (viewType == StockDetailChartEnum.FIVE_DAY.ordinal) {
            // The five-day chart receives chartViewModel through its constructor rather than as a
            // field.
            FiveDaysTimeSharingChartWrapper(parent.context, chartViewModel).apply {
                initChartTouchPage(this@StockDetailChartPagerWrapper.v4ViewModel)
            }.run {
                object : RecyclerView.ViewHolder(this) {

                }
            }
        } else {
            // Any other ordinal becomes a kline chart whose type comes from
            // klineTransform(viewType).
            StockKlineChart(parent.context, StockDetailChartEnum.klineTransform(viewType), chartViewModel).apply {
                historyTimeSharingViewModel = this@StockDetailChartPagerWrapper.historyTimeSharingViewModel
                init()
            }.run {
                object : RecyclerView.ViewHolder(this) {
                }
            }
        }
    }

    private fun initStockChangeGuide() {
        kotlin.run {
            try {
                // The read defaults to an empty string. Only an empty String counts as the first
                // time, and "1" is written before the guide appears, so it shows only once.
                val value = SPUtils.getInstance().get(root.context, STOCK_CHANGE_GUIDE_SP_KEY, "", StockMarket.INSTANCE)
                if (value is String && value.isEmpty()) {
                    //如果没记录就说明是第一次
                    SPUtils.getInstance().put(root.context, STOCK_CHANGE_GUIDE_SP_KEY, "1", StockMarket.INSTANCE)
                    //显示引导
                    root.findViewById<View?>(R.id.tv_guide_change_stock)?.apply {
                        isVisible = true
                        // The guide view is optional in the layout; when present it hides itself
                        // after 3000 ms.
                        postDelayed({ isGone = true }, 3000)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inner, so page creation can call the outer onCreateChartHolder and reach the outer view
     * models.
     */
    inner class ChartPageAdapter(val dataList: MutableList<StockDetailChartEnum>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return onCreateChartHolder(parent, viewType)
        }

        override fun getItemViewType(position: Int): Int {
            return dataList[position].ordinal
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Left empty because each page is set up fully in onCreateChartHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }
}
