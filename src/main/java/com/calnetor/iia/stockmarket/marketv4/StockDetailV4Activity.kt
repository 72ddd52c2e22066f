/*
 * Shows the V4 stock detail screen. onCreate injects the route extras, applies the skin
 * background, builds a page wrapper from a ticker and a ticker list, and records an exposure event
 * for the ticker. A points task executor is configured in attachBaseContext, then started,
 * resumed, paused and cancelled along with the activity lifecycle. Back press either clears stock
 * history or closes the screen.
 */
package com.calnetor.iia.stockmarket.marketv4

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.stock.history.StockHistoryManager
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType

import skin.support.annotation.Skinable

/**
 * @Description 股票详情V4页面
 */
@Skinable
@PageTracking(moduleId = 8, pageId = 1, pageName = "个股行情页", hasSubPage = true)
class StockDetailV4Activity : BaseActivity() {
    private var pageWrapper: StockDetailV4PageWrapper? = null

    @JvmField
    var ticker: String? = null

    @JvmField
    var id: String? = null

    @JvmField
    var tickers: String? = null


    private val taskExecutor by lazy { PointsTaskExecutor() }

    override fun getContentLayoutRes() = R.layout.stockmarket_stock_detail_v4_viewpage
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Because taskExecutor is lazy, it is created and configured here, before onCreate starts
        // it.
        taskExecutor.initTaskConfig(CowFeedingType.READ_STOCK_MARKET)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before initView, which reads id, ticker and tickers.
        ARouter.getInstance().inject(this)
        initSkin()
        initView()
        StockMarketTrackUtils.exposureStockDetail(ticker)
        taskExecutor.startTask()
    }

    override fun onResume() {
        super.onResume()
        taskExecutor.resumeTask()
    }

    override fun onPause() {
        super.onPause()
        taskExecutor.pauseTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        taskExecutor.cancelTask()
    }

    override fun onBackPressed() {
        // Back press closes the screen only when there is no history; otherwise it drops all
        // history and stays open.
        if (StockHistoryManager.hasHistory()){
            StockHistoryManager.dropAll()
        }else{
            finish()
        }

    }

    private fun initView() {
        // This guard means the wrapper is built only once.
        if (pageWrapper == null) {
            // id is "ticker.suffix"; take the ticker part
            if (!id.isNullOrBlank() && id!!.indexOf(".") > 0) {
                // For example, an id of "600000.SH" gives the ticker "600000". An id starting with
                // "." is skipped because indexOf must be greater than 0.
                val list = id!!.split(".")
                if (list.size >= 2) {
                    ticker = list[0]
                }
            }

            val listTicker = mutableListOf<String>()
            // Only a comma-containing string is split; "A,B" gives [A, B], while a value without a
            // comma leaves the list empty.
            if (!tickers.isNullOrEmpty() && tickers!!.contains(",")) {
                listTicker.addAll(tickers!!.split(","))
            }
            // A missing ticker is put first, or "" when it is null, so ticker "C" with [A, B]
            // gives [C, A, B].
            if (!listTicker.contains(ticker)) {
                listTicker.add(0, ticker ?: "")
            }

            pageWrapper = StockDetailV4PageWrapper(this)
            pageWrapper!!.init(ticker ?: "", listTicker)
        }
    }

    private fun initSkin() {
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(
            SkinColorUtils.getSkinColor(
                this,
                "background"
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This forwards the result to each fragment directly held by the support fragment manager.
        supportFragmentManager.fragments.apply {
            this.forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

}
