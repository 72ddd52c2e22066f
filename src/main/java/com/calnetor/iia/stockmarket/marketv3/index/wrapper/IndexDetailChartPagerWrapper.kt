/*
 * Drives the index chart area: a tab layout over a non-swipeable ViewPager2 with one page per
 * entry of StockDetailChartEnum.indexChartList. Selecting a tab moves the pager and tells
 * ChartViewModel which chart type to show. Pages are created by view type, which is the enum
 * ordinal: the minute line gets a time-sharing chart and every other entry gets a K-line chart.
 * The view models are read when attach runs and when pages are created, so callers assign them
 * before attach, then call start with a stock and stop when leaving.
 */
package com.calnetor.iia.stockmarket.marketv3.index.wrapper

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
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

open class IndexDetailChartPagerWrapper(private val rootView: View) {
    /**
     * The three public view models are shared with the chart pages and the float view and must be
     * set before attach.
     */
    var historyTimeSharingViewModel: HistoryTimeSharingViewModel? = null
    private var stockBean: StockBean? = null
    private val tlChart = rootView.findViewById<CommonTabLayout?>(R.id.tlChart)
    private val vpChart = rootView.findViewById<ViewPager2?>(R.id.vpChart)
    private val tvChartMore = rootView.findViewById<SkinCompatTextView?>(R.id.tvChartMore)
    private val ivMoreIndicator = rootView.findViewById<AppCompatImageView?>(R.id.ivMoreIndicator)
    private val ivChartSettings = rootView.findViewById<SkinCompatImageView?>(R.id.ivChartSettings)

    /**
     * A tab index equals the matching page index in this list.
     */
    private val chartTabList = StockDetailChartEnum.indexChartList
    private val chartPagerAdapter: ChartPageAdapter by lazy {
        ChartPageAdapter(chartTabList)
    }
    var viewModel: TransactionTrendViewModel? = null
    var chartViewModel: ChartViewModel? = null

    /**
     * Only the first start with tab > 0 restores the selection, switching tab and page without
     * animation and mapping the tab to a K-line type via klineTransform(tab + 1), for example tab
     * 2 gives klineTransform(3), with isAddData false. Later calls only restart the view model and
     * replace stockBean.
     */
    fun start(bean: StockBean, type: String, tab: Int = 0) {
        if(stockBean == null && tab > 0) {
            tlChart?.currentTab = tab
            vpChart?.setCurrentItem(tab, false)
            onChartTypeChanged(tab == 0, false, StockDetailChartEnum.klineTransform(tab + 1), false)
        }
        chartViewModel?.start(bean.code, type, bean.name)
        stockBean = bean
    }

    fun stop() {
        chartViewModel?.stop()
    }

    /**
     * isAddData defaults to true for user-driven changes.
     */
    fun onChartTypeChanged(isDay: Boolean, isFiveDays: Boolean, type: EKlineType?, isAddData: Boolean = true) {
        chartViewModel?.setCurChartType(isDay, isFiveDays, type, isAddData)
    }

    /**
     * Returns itself so it can be chained after construction.
     */
    fun attach(): IndexDetailChartPagerWrapper {
        tvChartMore?.visibility = View.GONE
        ivMoreIndicator?.visibility = View.GONE
        vpChart?.apply {
            adapter = chartPagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Positions beyond fixedList's size leave the tab indicator where it is.
                    if(position < StockDetailChartEnum.fixedList.size) {
                        tlChart?.currentTab = position
                    }
                }
            })
            // Swiping is disabled, so pages change only through tab selection or start.
            isUserInputEnabled = false

        }
        tlChart?.apply {
            val mTabEntities = ArrayList<CustomTabEntity>()
            val listCast = chartTabList as List<StockDetailChartEnum>
            for(s in listCast) {
                mTabEntities.add(TabEntity(s.chartName))
            }

            setTabData(mTabEntities)
            currentTab = 0
            // Tab 0 is the intraday chart, so it sends isDay with no K-line type. Any other tab
            // maps position + 1 through klineTransform, the same mapping that start uses.
            setOnTabSelectListener(object : OnTabSelectListener{
                override fun onTabSelect(position: Int) {
                    vpChart?.setCurrentItem(position, false)
                    if(position == 0) {
                        onChartTypeChanged(true, false, null)
                    } else {
                        onChartTypeChanged(false, false, StockDetailChartEnum.klineTransform(position+1))
                    }
                }

                override fun onTabReselect(position: Int) {
                }

            })

        }
        // The float view wrapper takes the history view model and the current chartViewModel at
        // this moment; the instance is not kept here.
        KLineFloatViewWrapper(rootView.context, rootView, historyTimeSharingViewModel).viewModel = chartViewModel
        ivChartSettings?.let {
            RxJavaUtils.viewClick(it) {
                // Opens the K-line settings route with the current chart type, or an empty string
                // when there is none.
                ARouter.getInstance().build("/stockmarket/kline/settings").withString("type", chartViewModel?.type?:"").navigation()
            }
        }
        return this
    }
    /**
     * Each page's view type is its enum ordinal, which is what onCreateViewHolder receives.
     * Binding does nothing because the charts get their data from the view models, not from the
     * adapter.
     */
    inner class ChartPageAdapter(val dataList: List<StockDetailChartEnum>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, chartType: Int): RecyclerView.ViewHolder {
            return onCreateChartHolder(parent, chartType)
        }

        override fun getItemViewType(position: Int): Int {
            return dataList[position].ordinal
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        }
    }

    /**
     * Open so that subclasses can supply other page views. The minute-line ordinal builds a
     * time-sharing wrapper; any other ordinal builds a StockKlineChart for
     * klineTransform(ordinal).
     */
    open fun onCreateChartHolder(parent: ViewGroup, chartType: Int): RecyclerView.ViewHolder {
        return if(chartType == StockDetailChartEnum.MINUTE_LINE.ordinal) {
            RestTimeSharingChartWrapper(parent.context).apply {
                chartViewModel = this@IndexDetailChartPagerWrapper.chartViewModel
                viewModel = this@IndexDetailChartPagerWrapper.viewModel
                // init runs after the view models are assigned, so the wrapper starts with them in
                // place.
                init()
            }
                .let { wrapper ->
                object : RecyclerView.ViewHolder(wrapper) {}
            }
        }
        else{
            StockKlineChart(parent.context, StockDetailChartEnum.klineTransform(chartType), chartViewModel).apply {
                historyTimeSharingViewModel = this@IndexDetailChartPagerWrapper.historyTimeSharingViewModel
                init()
            }.let { wrapper ->
                object : RecyclerView.ViewHolder(wrapper) {}
            }
        }
    }
}
