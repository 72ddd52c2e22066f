/*
 * Shows margin-trading data for one stock: a top bar with name, price and change, a margin-trading
 * card, and a list of daily rows whose horizontal scroll positions move together. onCreate injects
 * the routed ticker, then init binds the views, registers observers on StockMarginTradeViewModel,
 * gives the ticker to both view models and asks for target info. The target-status observer shows
 * either the content or an empty message, and only a target with data starts the list request. The
 * list observer builds the adapter once. Periodic requests run only between onResume and onPause.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.margintrade

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.common.view.StockFundsTopBar
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.funds.cards.MarginTradingCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import skin.support.annotation.Skinable
import skin.support.widget.SkinCompatTextView

@Skinable
class StockMarginTradingActivity : BaseTitleActivity() {

    /**
     * Feeds only MarginTradingCard; the second view model drives the top bar, the target status
     * and the list.
     */
    private val marginTradeViewModel by viewModels<StockFundsViewModel>()
    private val viewModel by viewModels<StockMarginTradeViewModel>()

    @JvmField
    @Autowired
    var ticker = ""

    private var topBarView: StockFundsTopBar? = null
    private var marginTradeCard: MarginTradingCard? = null
    private var rvAdapter: InnerRvAdapter? = null
    private var rvMarginTrade: RecyclerView? = null

    private var contentLayout: LinearLayout? = null
    private var emptyView: SkinCompatTextView? = null

    override fun getContentLayoutRes() = R.layout.stockmarket_stock_margin_trading_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills ticker from the route extras, so it is set before init copies it into both view
        // models.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        updateSkinStatusBar()
        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        init()
    }

    private fun init() {
        topBarView = findViewById(R.id.sft_top_bar)
        rvMarginTrade = findViewById(R.id.rvMarginTrade)
        contentLayout = findViewById(R.id.contentLayout)
        emptyView = findViewById(R.id.emptyView)

        //top  card
        topBarView?.apply {
            // Opens stock search with this margin-trading route passed as nextRouter.
            setSearchBar("搜索查看个股融资融券数据") {
                ARouter.getInstance().build("/selfstock/search")
                        .withString("themeColor", EThemeColor.LIGHT.name)
                        .withBoolean("hasAiScan", false)
                        .withString("nextRouter", "/stock/funds/margin/trading")
                        .navigation(context)
            }
        }

        marginTradeCard = findViewById(R.id.marginTradingCard)
        marginTradeCard?.viewModel = marginTradeViewModel
        // The card shares marginTradeViewModel; its own top header is hidden.
        marginTradeCard?.hideTopHeader()

        rvMarginTrade?.apply {
            layoutManager = LinearLayoutManager(this.context)
            // Private pool keeping up to 60 views of item type 0, which InnerRvAdapter maps to the
            // header layout.
            val pool = RecyclerView.RecycledViewPool()
            setRecycledViewPool(pool)
            pool.setMaxRecycledViews(0, 60)
        }

        viewModel.fundsMoneyFlowData.observe(this) {
            topBarView?.apply {
                refreshTopView(this, it)
            }
        }
        // Null values are skipped. first is the status; second becomes the top bar description,
        // and only in the has-data case.
        viewModel.marginTradeTargetResource.observe(this) {
            if (it == null) {
                return@observe
            }
            when (it.first) {
                TargetStatusEnum.IS_TARGET_AND_HAS_DATA -> {
                    contentLayout?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE
                    topBarView?.setBarDesc(it.second)

                    // Runs the list request on the IO dispatcher; its result arrives through
                    // marginTradeListResource below.
                    lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.requestMarginTradeData()
                    }
                }
                // A target without data and a non-target stock hide the content, but each shows
                // its own message.
                TargetStatusEnum.IS_TARGET_WITHOUT_DATA -> {
                    contentLayout?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                    emptyView?.text = "暂无数据"
                }
                TargetStatusEnum.IS_NOT_TARGET -> {
                    contentLayout?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                    emptyView?.text = "该股票暂无融资融券数据"
                }
                else -> {

                }
            }
        }
        // Only the first non-empty list creates and attaches the adapter. A null or empty list
        // leaves the RecyclerView unchanged.
        viewModel.marginTradeListResource.observe(this) {
            if (!it.isNullOrEmpty() && rvAdapter == null) {
                rvAdapter = InnerRvAdapter(it)
                rvMarginTrade?.adapter = rvAdapter
            }
        }

        // Both view models get the ticker before the first request is made.
        viewModel.ticker = ticker
        marginTradeViewModel.ticker = ticker

        viewModel.requestFinSecTargetInfo()
    }


    private fun refreshTopView(topBarView: StockFundsTopBar, bean: FundsMoneyFlowHkBean) {
        // Colour follows the sign of chgPct: 1.2 gives red, -0.5 gives green, 0 gives the default
        // colour.
        val color = when {
            bean.chgPct > 0 -> SkinColorUtils.getSkinColor(topBarView.context, "chart_market_red")
            bean.chgPct < 0 -> SkinColorUtils.getSkinColor(topBarView.context, "chart_market_green")
            else -> SkinColorUtils.getSkinColor(topBarView.context, "chart_market_default")
        }
        topBarView.setStockMarketInfo(bean.secShortName, bean.ticker, bean.lastPriceStr, bean.chgPctStr, color)
    }

    override fun onResume() {
        super.onResume()
        // Interval requests run only while the screen is resumed and stop again in onPause.
        viewModel.startIntervalRequest()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopIntervalRequest()
    }

    //data=============================================================
    private inner class InnerRvAdapter(dataList: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {

        /**
         * Type 0 is the header row and type 1 a data row; each entity's item type picks the
         * layout.
         */
        init {
            addItemType(0, R.layout.stockmarket_item_margin_trade_header_layout)
            addItemType(1, R.layout.stockmarket_item_margin_trade_layout)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // Only MarginTradeItemInfo rows get their cells filled; other entities keep the texts
            // from their layout.
            if (item is MarginTradeItemInfo) {
                helper.setText(R.id.tvDate, item.date)
                        .setText(R.id.tvTradeVal, item.tradeVal)
                        .setText(R.id.tvTradeValPct, item.tradeValPct)
                        .setText(R.id.tvFinVal, item.finVal)
                        .setText(R.id.tvSecVol, item.secVol)
                        .setText(R.id.tvTradeDiff, item.tradeDiff)
            }

            // Applies to header and data rows alike. The listener is set again on every bind and
            // passes the new left offset l on.
            val horizontalScrollView = helper.getView<ListenerHorizontalScrollView>(R.id.common_hsv_scrollview)
            horizontalScrollView?.setOnScrollViewChangedListener { _, l, _, _, _ ->
                if (rvMarginTrade != null) {
                    scrollTogether(rvMarginTrade!!, l)
                }
            }
        }

        /**
         * Walks the RecyclerView tree recursively and sets scrollX on every
         * ListenerHorizontalScrollView it finds, including the one that scrolled. It does not look
         * inside such a view. Only attached child views are reached. Example: dragging one row to
         * 120 sets each visible row's scroll view to 120.
         */
        private fun scrollTogether(view: View, scrollX: Int) {
            if (view is ViewGroup && view.childCount > 0) {
                view.children.forEach {
                    if (it is ListenerHorizontalScrollView) {
                        it.scrollX = scrollX
                    } else {
                        scrollTogether(it, scrollX)
                    }
                }
            }
        }
    }
}
