/*
 * Shows a full-screen landscape chart view of one plate, with a chart pager and a transaction
 * trend panel. The route fields are injected in onCreate, and initView then builds the pager
 * wrapper, which makes a time-sharing chart for the minute-line page and a K-line chart for every
 * other page. Two activity-scoped ViewModels are shared by the pager, the charts and the trend
 * panel. onResume starts loading only when both plateId and plateType are non-empty, and onPause
 * stops it.
 */
package com.calnetor.iia.stockmarket.marketv3.plate

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.stockkline.LandStockKlineChart
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.RestTimeSharingChartWrapper
import com.calnetor.iia.stockmarket.marketv3.common.StockDetailChartEnum
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.plate.wrapper.PlateDetailChartPagerWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.LandTransactionTrendWrapper
import skin.support.annotation.Skinable

@Skinable
class PlateDetailV3LandActivity : BaseActivity() {
    /**
     * Filled from the route extras by the inject call in onCreate; tab keeps 0 when the route
     * carries no value.
     */
    @Autowired
    @JvmField var plateId: String? = null

    @Autowired
    @JvmField var plateName: String? = null

    @Autowired
    @JvmField var plateType: String? = null

    @Autowired
    @JvmField var tab: Int = 0

    private lateinit var chartTabWrapper: PlateDetailChartPagerWrapper
    private var transactionTrendWrapper: LandTransactionTrendWrapper? = null

    /**
     * Both ViewModels are created on first use and scoped to this activity, so the pager, each
     * chart and the trend panel see the same instances.
     */
    private  val transactionViewMode: TransactionTrendViewModel by lazy { ViewModelProvider(this).get(TransactionTrendViewModel::class.java) }
    internal val chartViewMode: ChartViewModel by lazy { ViewModelProvider(this).get(ChartViewModel::class.java) }

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_stock_detail_v3_land_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        // The override decides which chart view backs each pager page by its view type.
        chartTabWrapper = object : PlateDetailChartPagerWrapper(rootView) {
            override fun onCreateChartHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Only the minute-line ordinal gets a time-sharing chart; any other viewType is
                // mapped to a K-line period by klineTransform.
                if (viewType == StockDetailChartEnum.MINUTE_LINE.ordinal) {
                    val timeShareChart = object : RestTimeSharingChartWrapper(parent.context) {
                        override fun hideLoading() {
                            super.hideLoading()
                            // Hides the landscape toggle every time loading ends.
                            btnLandscape?.visibility = View.GONE
                        }
                    }
                    timeShareChart.btnComposition?.visibility = View.GONE
                    timeShareChart.chartViewModel = chartViewMode
                    // viewModel here is the pager wrapper's own property, which is set to
                    // transactionViewMode below.
                    timeShareChart.viewModel = viewModel
                    timeShareChart.init()
                    return object : RecyclerView.ViewHolder(timeShareChart) {}
                }
                return object : RecyclerView.ViewHolder(LandStockKlineChart(parent.context, StockDetailChartEnum.klineTransform(viewType), chartViewMode).apply {
                    init()
                }) {}
            }
        }
        chartTabWrapper.viewModel = transactionViewMode
        chartTabWrapper.chartViewModel = chartViewMode
        chartTabWrapper.attach()
    }

    override fun onResume() {
        if (!TextUtils.isEmpty(plateId) && !TextUtils.isEmpty(plateType)) {
            // The !! is sound because TextUtils.isEmpty is true for null, so both ids were checked
            // just above.
            chartTabWrapper.start(plateId!!, plateType!!, plateName, tab)
            transactionViewMode.start(plateId!!, plateType!!, plateName)
            // The trend panel is built on the first resume that has valid ids and is reused on
            // later resumes.
            if (transactionTrendWrapper == null) {
                transactionTrendWrapper = LandTransactionTrendWrapper(this, rootView)
                transactionTrendWrapper?.viewModel = transactionViewMode
                transactionTrendWrapper?.chartViewModel = chartViewMode
            }
        }
        super.onResume()
    }

    override fun onPause() {
        // chartTabWrapper is assigned in onCreate, so it exists by the time onPause runs; these
        // stops undo the starts made in onResume.
        chartTabWrapper.stop()
        transactionViewMode.stop()
        super.onPause()
    }
}
