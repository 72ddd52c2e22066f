package com.calnetor.iia.stockmarket.marketv3.index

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
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.RestTimeSharingChartWrapper
import com.calnetor.iia.stockmarket.marketv3.common.StockDetailChartEnum
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.index.wrapper.IndexDetailChartPagerWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.LandTransactionTrendWrapper
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import skin.support.annotation.Skinable

/**
 * An index's charts in landscape (route /stock/index/detail/land, extras secId and tab), opened by
 * the landscape button of the index detail screen's charts: the quote strip and the index chart
 * pager (分时, 日K, 周K, 月K) on the page the portrait screen showed.
 */
@Skinable
class IndexDetailV3LandActivity : BaseActivity() {
    @JvmField
    var secId: String? = null

    @JvmField
    var tab: Int = 0

    private val stockTableService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    private val transactionViewModel: TransactionTrendViewModel by lazy {
        ViewModelProvider(this).get(TransactionTrendViewModel::class.java)
    }
    private val chartViewModel: ChartViewModel by lazy {
        ViewModelProvider(this).get(ChartViewModel::class.java)
    }

    private lateinit var chartPagerWrapper: IndexDetailChartPagerWrapper
    private var transactionTrendWrapper: LandTransactionTrendWrapper? = null
    private var indexBean: StockBean? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_stock_detail_v3_land_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))
        indexBean = if (secId.isNullOrBlank()) null else stockTableService?.query(secId)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        chartPagerWrapper = object : IndexDetailChartPagerWrapper(rootView) {
            // The charts of the portrait pager, K-lines with the landscape side bar; none shows the
            // landscape button again.
            override fun onCreateChartHolder(parent: ViewGroup, chartType: Int): RecyclerView.ViewHolder {
                val chart: View = if (chartType == StockDetailChartEnum.MINUTE_LINE.ordinal) {
                    RestTimeSharingChartWrapper(parent.context).apply {
                        chartViewModel = this@IndexDetailV3LandActivity.chartViewModel
                        viewModel = transactionViewModel
                        init()
                        btnLandscape = null
                        btnComposition?.visibility = View.GONE
                    }
                } else {
                    LandStockKlineChart(parent.context, StockDetailChartEnum.klineTransform(chartType), chartViewModel).apply {
                        init()
                    }
                }
                return object : RecyclerView.ViewHolder(chart) {}
            }
        }
        chartPagerWrapper.chartViewModel = chartViewModel
        chartPagerWrapper.viewModel = transactionViewModel
        chartPagerWrapper.attach()
    }

    override fun onResume() {
        indexBean?.let { bean ->
            chartPagerWrapper.start(bean, "index", tab)
            transactionViewModel.start(bean.code, "index", bean.name)
            if (transactionTrendWrapper == null) {
                transactionTrendWrapper = LandTransactionTrendWrapper(this, rootView).apply {
                    viewModel = transactionViewModel
                    chartViewModel = this@IndexDetailV3LandActivity.chartViewModel
                }
            }
        }
        super.onResume()
    }

    override fun onPause() {
        chartPagerWrapper.stop()
        transactionViewModel.stop()
        super.onPause()
    }
}
