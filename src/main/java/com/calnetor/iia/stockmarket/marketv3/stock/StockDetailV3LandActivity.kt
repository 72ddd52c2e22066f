/*
 * Shows a stock's charts in landscape: a paged set of chart views above a transaction trend strip,
 * with a close button. onCreate injects the route extras, works out the ticker, looks the stock up
 * in the stock table service, and then builds the pager. onResume starts the pager and the trend
 * view model for that stock, and onPause stops them. The activity-scoped view models are the state
 * shared between the pager wrapper, each chart and the trend wrapper. chartPagerWrapper is
 * lateinit, so initView must run in onCreate before the first onResume touches it.
 */
package com.calnetor.iia.stockmarket.marketv3.stock

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.stockkline.LandStockKlineChart
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.FiveDaysTimeSharingChartWrapper
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.StockTimeSharingChartWrapper
import com.calnetor.iia.stockmarket.marketv3.common.StockDetailChartEnum
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.level2.Level2ViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.LandTransactionTrendWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.StockDetailChartPagerWrapper
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import skin.support.annotation.Skinable

/**
 * The stock's charts in landscape (route /stock/detail/land), opened by the landscape button of
 * the detail screen's charts: the quote strip and the chart pager, on the page the portrait screen
 * showed (tab: a StockDetailChartEnum ordinal, see ChartViewModel.goToLandscape).
 */
@Skinable
class StockDetailV3LandActivity : BaseActivity() {
    @JvmField
    var ticker: String? = null

    @JvmField
    var id: String? = null

    /**
     * The pager page that each onResume starts on; it stays 0 when the extra is absent.
     */
    @JvmField
    var tab: Int = 0

    /**
     * Resolved on first use. A null service skips the lookup below and leaves stockBean null.
     */
    private val stockTableService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    /**
     * ViewModelProvider(this) returns one instance per activity, so the charts and wrappers set
     * from these getters all share the same view models.
     */
    private val transactionViewModel: TransactionTrendViewModel by lazy {
        ViewModelProvider(this).get(TransactionTrendViewModel::class.java)
    }
    private val chartViewModel: ChartViewModel by lazy {
        ViewModelProvider(this).get(ChartViewModel::class.java)
    }
    private val level2ViewModel: Level2ViewModel by lazy {
        ViewModelProvider(this).get(Level2ViewModel::class.java)
    }

    private lateinit var chartPagerWrapper: StockDetailChartPagerWrapper
    private var transactionTrendWrapper: LandTransactionTrendWrapper? = null
    /**
     * Null when there is no ticker or the lookup finds nothing; onResume then starts nothing.
     */
    private var stockBean: StockBean? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_stock_detail_v3_land_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the ticker and id checks below, which read the injected fields.
        ARouter.getInstance().inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))
        // id is "ticker.suffix", as on the detail screen
        if (ticker.isNullOrBlank() && !id.isNullOrBlank()) {
            // An id of "000001.SZ" gives "000001"; an id without a dot is used whole.
            ticker = id!!.split(".")[0]
        }
        stockBean = if (ticker.isNullOrBlank()) null else stockTableService?.queryStock(ticker, null)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        // The anonymous subclass supplies the chart view for each view type of the pager.
        chartPagerWrapper = object : StockDetailChartPagerWrapper(rootView) {
            // The charts of the portrait pager, K-lines with the landscape side bar; none shows the
            // landscape button again.
            override fun onCreateChartHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val chart: View = when (viewType) {
                    // The view models are set on this chart before init() runs.
                    StockDetailChartEnum.MINUTE_LINE.ordinal -> StockTimeSharingChartWrapper(parent.context).apply {
                        chartViewModel = this@StockDetailV3LandActivity.chartViewModel
                        level2ViewModel = this@StockDetailV3LandActivity.level2ViewModel
                        viewModel = transactionViewModel
                        init()
                        btnLandscape = null
                        btnComposition?.visibility = View.GONE
                    }
                    StockDetailChartEnum.FIVE_DAY.ordinal -> FiveDaysTimeSharingChartWrapper(parent.context, chartViewModel).apply {
                        btnLandscape = null
                    }
                    else -> LandStockKlineChart(parent.context, StockDetailChartEnum.klineTransform(viewType), chartViewModel).apply {
                        init()
                    }
                }
                // A plain holder that only carries the chart view; each chart is wired up at
                // creation.
                return object : RecyclerView.ViewHolder(chart) {}
            }
        }
        // The shared view models are handed over before attach().
        chartPagerWrapper.chartViewModel = chartViewModel
        chartPagerWrapper.level2ViewModel = level2ViewModel
        chartPagerWrapper.viewModel = transactionViewModel
        chartPagerWrapper.attach()
    }

    override fun onResume() {
        stockBean?.let { bean ->
            chartPagerWrapper.start(bean, "stock", tab)
            // Restarted on every resume, together with the pager above.
            transactionViewModel.start(bean.code, "stock", bean.name)
            // Built only once, on the first resume that has a stock; later resumes reuse it.
            if (transactionTrendWrapper == null) {
                transactionTrendWrapper = LandTransactionTrendWrapper(this, rootView).apply {
                    viewModel = transactionViewModel
                    chartViewModel = this@StockDetailV3LandActivity.chartViewModel
                }
            }
        }
        super.onResume()
    }

    override fun onPause() {
        // Stops run on every pause, even when onResume started nothing because stockBean was null.
        chartPagerWrapper.stop()
        transactionViewModel.stop()
        super.onPause()
    }
}
