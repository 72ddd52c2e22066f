/*
 * Builds the stock-diagnosis entry screen. It is a scrolling page with a title bar that fades from
 * transparent to white, a search box and a ranking button that route elsewhere, and a list of hot
 * clue stocks fed by a view model. A points task executor is configured in attachBaseContext and
 * started in onCreate. It is then resumed, paused and cancelled along with onResume, onPause and
 * onDestroy. init binds the views, wires the listeners and subscribes to the hot-stock LiveData,
 * and only then asks the view model to load. The nested adapter binds one ClueStockInfoBean per
 * row.
 */
package com.calnetor.iia.stockmarket.stockdiagnose

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum
import com.calnetor.iia.stockmarket.stockdiagnose.model.ClueStockInfoBean
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType

/**
 * 个股诊断入口页
 */
class StockDiagnoseEnterActivity : BaseTitleActivity() {
    /**
     * Lazy, so the first touch in attachBaseContext creates it before onCreate runs.
     */
    private val taskExecutor by lazy { PointsTaskExecutor() }
    private var commonTitleBar: DYTitleBar? = null
    private var scrollView: ScrollView? = null
    private var tvSearch: AppCompatTextView? = null
    private var btnMarketRank: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null
    private var tvClueStockTitle: AppCompatTextView? = null
    private var emptyView: AppCompatImageView? = null

    /**
     * Activity-scoped view model, so it is shared by every observer registered in this activity.
     */
    private val viewModel: StockDiagnoseViewModel by viewModels()
    private val rvAdapter: InnerRvAdapter by lazy { InnerRvAdapter() }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Configuring here runs before onCreate, so the startTask call there already sees the
        // STOCK_DIAGNOSE type.
        taskExecutor.initTaskConfig(CowFeedingType.STOCK_DIAGNOSE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a translucent status bar the layout draws beneath it, which is why the title bar
        // below is padded by the status bar height.
        StatusBarUtils.translucentStatusBar(this, true)
        taskExecutor.startTask()
        init()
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

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_activity_stock_diagnosis
    }

    private fun init() {
        commonTitleBar = findViewById(R.id.common_title_bar)
        scrollView = findViewById(R.id.scrollView)
        tvSearch = findViewById(R.id.tv_search)
        btnMarketRank = findViewById(R.id.btnMarketRank)
        recyclerView = findViewById(R.id.recyclerView)
        emptyView = findViewById(R.id.emptyView)
        tvClueStockTitle = findViewById(R.id.tvClueStockTitle)

        commonTitleBar?.apply {
            // Zero is fully transparent, matching scroll position 0 before any scroll event
            // arrives.
            setBackgroundColor(0)
            setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
            setTitleText("个股诊断")
            titleTextView?.visibility = View.GONE
            setPadding(0, StatusBarStyleUtils.getStatusBarHeight(context), 0, 0)
        }

        // View.setOnScrollChangeListener needs API 23; on older devices the title bar stays
        // transparent with the dark back icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView?.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                val maxScrollY = ScreenUtils.dp2px(100f)

                // Example: if dp2px(100) gives 300 px, then scrollY 150 gives ratio 0.5 and alpha
                // 127, a half-transparent white. Anything at or past 300 px skips the fade and
                // uses solid white.
                if (scrollY < maxScrollY) {
                    // fade the title bar in as the page scrolls
                    val ratio = scrollY.toDouble() / maxScrollY
                    val alpha = (255 * ratio).toInt()
                    val color = Color.argb(alpha, 255, 255, 255)
                    commonTitleBar?.apply {
                        setBackgroundColor(color)
                        when {
                            // The title, light back icon and light status bar style switch on
                            // above 85% of the fade distance, before the bar is fully opaque. In
                            // the 300 px example that is past 255 px. Every scroll event
                            // re-applies one branch's icon and style.
                            ratio > 0.85 -> {
                                titleTextView?.visibility = View.VISIBLE
                                setLeftButtonResource(R.drawable.common_theme_ic_nav_back_light)
                                StatusBarStyleUtils.setStatusBarStyleToLight(this@StockDiagnoseEnterActivity)
                            }
                            else -> {
                                titleTextView?.visibility = View.GONE
                                setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
                                StatusBarStyleUtils.setStatusBarStyleToDark(this@StockDiagnoseEnterActivity)
                            }
                        }
                    }
                } else {
                    commonTitleBar?.apply {
                        setBackgroundColor(Color.WHITE)
                        setLeftButtonResource(R.drawable.common_theme_ic_nav_back_light)
                        titleTextView?.visibility = View.VISIBLE
                        StatusBarStyleUtils.setStatusBarStyleToLight(this@StockDiagnoseEnterActivity)
                    }
                }
            }
        }

        // Opens the search page in light theme without the AI scan option, passing this page's
        // diagnose route as nextRouter.
        tvSearch?.setOnClickListener {
            ARouter.getInstance().build("/selfstock/search")
                .withString("themeColor", EThemeColor.LIGHT.name)
                .withBoolean("hasAiScan", false)
                .withString("nextRouter", "/stockmarket/stock/stockDiagnose")
                .navigation(this@StockDiagnoseEnterActivity)
        }

        btnMarketRank?.setOnClickListener {
            // The ranking page receives MarketTabEnum.HS as a serializable "type" extra.
            ARouter.getInstance().build("/stockmarket/market/hsranking")
                .withSerializable(
                    "type",
                    MarketTabEnum.HS
                )
                .navigation()
        }

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rvAdapter
        }


        // A null or empty list hides both the section title and the list and shows the empty
        // image. Otherwise the adapter's data is replaced wholesale with the new list.
        viewModel.hotStocksOfClueResource.observe(this, Observer {
            if (it.isNullOrEmpty()) {
                emptyView?.visibility = View.VISIBLE
                tvClueStockTitle?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
                tvClueStockTitle?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
                rvAdapter.setNewData(it)
            }
        })

        // Issued after the observer is registered, so the result is handled by the branch above.
        viewModel.requestHotStock()
    }

    /**
     * Defaults to the hot-stock row layout, so the activity constructs it without arguments.
     */
    class InnerRvAdapter(layoutResId: Int = R.layout.stockmarket_item_clue_hot_stock_layout)
        : BaseQuickAdapter<ClueStockInfoBean, BaseViewHolder>(layoutResId) {

        /**
         * item.chgColor is passed to setTextColor as a color value rather than a resource id.
         * tvInfo is registered as a clickable child view so the adapter can report its clicks
         * separately from the whole row.
         */
        override fun convert(helper: BaseViewHolder, item: ClueStockInfoBean) {
            helper.setText(R.id.tvStockName, item.stockName)
                .setText(R.id.tvTicker, item.ticker)
                .setText(R.id.tvChgValue, item.pct)
                .setTextColor(R.id.tvChgValue, item.chgColor)
                .setText(R.id.tvScore, item.score)
                .setText(R.id.tvInfo, item.info)
                .setText(R.id.tvTime, item.timeStr)
                .addOnClickListener(R.id.tvInfo)
        }
    }
}
