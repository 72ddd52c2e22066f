/*
 * Drives the chart area of a plate detail page: a tab strip and a ViewPager2 that users cannot
 * swipe, with one page per entry of StockDetailChartEnum.indexChartList. Assign the view models
 * before calling attach: attach passes historyTimeSharingViewModel to the float view, and pages
 * read the models when they are created. After attach, start picks an initial tab and starts
 * chartViewModel for an id, and stop stops it. Selecting a tab moves the pager and switches the
 * chart type.
 */
package com.calnetor.iia.stockmarket.marketv3.plate.wrapper

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.forecast.limitupclue.TabEntity
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.stockkline.StockKlineChart
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.RestTimeSharingChartWrapper
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel
import com.calnetor.iia.stockmarket.marketv3.common.StockDetailChartEnum
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.KLineFloatViewWrapper
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

open class PlateDetailChartPagerWrapper(private val rootView: View) {
    var historyTimeSharingViewModel: HistoryTimeSharingViewModel? = null
    var viewModel: TransactionTrendViewModel? = null
    var chartViewModel: ChartViewModel? = null
    private val tlChart: CommonTabLayout? = rootView.findViewById(R.id.tlChart)
    private val vpChart: ViewPager2? = rootView.findViewById(R.id.vpChart)
    private val tvChartMore: SkinCompatTextView? = rootView.findViewById(R.id.tvChartMore)
    private val ivMoreIndicator: AppCompatImageView? = rootView.findViewById(R.id.ivMoreIndicator)
    private val ivChartSettings: SkinCompatImageView? = rootView.findViewById(R.id.ivChartSettings)

    /**
     * Stays empty until start stores an id, and the initial-tab preselection in start runs only
     * while it is still empty.
     */
    private var id_2: String = ""
    private val chartTabList = StockDetailChartEnum.indexChartList

    fun start(id: String, type: String, name: String?, tab: Int = 0) {
        // Example: tab 2 shows the third page and switches to klineTransform(3) without a request,
        // because chartViewModel.start follows right after.
        if (tab > 0 && id_2.isEmpty()) {
            // 指定了非分时页签时，切换到对应图表
            tlChart?.currentTab = tab
            vpChart?.setCurrentItem(tab, false)
            onChartTypeChanged(tab == 0, false, StockDetailChartEnum.klineTransform(tab + 1), false)
        }
        id_2 = id
        // A null or empty name is passed as an empty string.
        chartViewModel?.start(id, type, if (TextUtils.isEmpty(name)) "" else name!!)
    }

    fun stop() {
        chartViewModel?.stop();
    }

    /**
     * request is passed on, so start can set the type without triggering a fetch of its own.
     */
    fun onChartTypeChanged(timeSharing: Boolean, fiveTimeSharing: Boolean, klineType: EKlineType?, request: Boolean = true) {
        chartViewModel?.setCurChartType(timeSharing, fiveTimeSharing, klineType, request)
    }

    fun attach(): PlateDetailChartPagerWrapper {
        tvChartMore?.visibility = View.GONE
        ivMoreIndicator?.visibility = View.GONE
        vpChart?.apply {
            adapter = chartPagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (position < chartTabList.size) {
                        tlChart?.currentTab = position
                    }
                }
            })
            // Pages change only through the tab strip.
            isUserInputEnabled = false
        }

        tlChart?.apply {
            val tabList = ArrayList<CustomTabEntity>()
            for (sdce in chartTabList) {
                tabList.add(TabEntity(sdce.chartName))
            }
            this.setTabData(tabList)
            currentTab = 0
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    vpChart?.setCurrentItem(position, false)
                    // Tab 0 is the time-sharing chart with no K-line type. Tab n maps to
                    // klineTransform(n + 1), so tab 1 gives klineTransform(2).
                    if (position == 0) {
                        onChartTypeChanged(true, false, null)
                    } else {
                        onChartTypeChanged(false, false, StockDetailChartEnum.klineTransform(position + 1))
                    }

                }

                override fun onTabReselect(position: Int) {
                }
            })
        }

        // This takes historyTimeSharingViewModel as it is now, so it must be set before attach.
        // chartViewModel is assigned on the next line.
        val  floatViewWrapper = KLineFloatViewWrapper(rootView.context, rootView,  historyTimeSharingViewModel)
        floatViewWrapper.viewModel = chartViewModel

        ivChartSettings?.let {
            RxJavaUtils.viewClick(it) {
                // Opens the settings route with the current chart type, or an empty string when
                // chartViewModel is null.
                ARouter.getInstance().build("/stockmarket/kline/settings")
                        .withString("type", chartViewModel?.type ?: "").navigation()
            }
        }
        return this
    }

    /**
     * Created on first use in attach from the same list that builds the tabs, so page positions
     * match tab positions.
     */
    private val chartPagerAdapter by lazy { ChartPageAdapter(chartTabList) }
    inner class ChartPageAdapter(val dataList: List<StockDetailChartEnum>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return onCreateChartHolder(parent, viewType)
        }

        override fun getItemViewType(position: Int): Int {
            // The view type is the enum ordinal, which onCreateChartHolder uses to choose the
            // chart kind.
            return dataList[position].ordinal
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Nothing is bound by position, because each chart gets its view models when it is
         * created.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }

    /**
     * Subclasses may override this to supply other pages. The minute-line type gets a time-sharing
     * chart wired to chartViewModel and viewModel. Any other type gets a K-line chart for
     * klineTransform(viewType). Each view is initialised before it is wrapped in a plain holder.
     */
    open fun onCreateChartHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == StockDetailChartEnum.MINUTE_LINE.ordinal) {
            RestTimeSharingChartWrapper(parent.context).apply {
                chartViewModel = this@PlateDetailChartPagerWrapper.chartViewModel
                viewModel = this@PlateDetailChartPagerWrapper.viewModel
            }.let { it.init(); object : RecyclerView.ViewHolder(it) {} }
        } else {
            StockKlineChart(parent.context, StockDetailChartEnum.klineTransform(viewType), chartViewModel).apply {
                historyTimeSharingViewModel = this@PlateDetailChartPagerWrapper.historyTimeSharingViewModel
            }.let { it.init(); object : RecyclerView.ViewHolder(it) {} }
        }
    }
}
