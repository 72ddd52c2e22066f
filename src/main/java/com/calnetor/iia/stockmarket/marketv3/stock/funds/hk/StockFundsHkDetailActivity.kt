/*
 * Shows Hong Kong funds flow details for one stock: the ticker arrives from the launch route, a
 * StockFundsHkViewModel loads the data, and each emission refreshes both the top bar and the card
 * area. The three cards are created once, on the first emission that has flow data and no
 * suspension, inside a LifeContainerWrapper. They share the activity's view model. onResume and
 * onPause then pass visibility changes on to that wrapper.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.FundsMoneyFlowHkBean
import com.calnetor.iia.stockmarket.common.view.StockFundsTopBar
import com.calnetor.iia.stockmarket.marketv2.hk.MarketHkActivity
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.handlist.FundsHkHandListCard
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.handrate.FundsHkHandRateCard
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.movecard.FundsHkMoveCard
import skin.support.annotation.Skinable

@Skinable
class StockFundsHkDetailActivity : BaseTitleActivity() {
    /**
     * Filled by the ARouter inject call in onCreate. It stays null when the route carries no
     * ticker, and in that case nothing is requested.
     */
    @JvmField
    var ticker: String? = null
    private var topBarView: StockFundsTopBar? = null
    private var statusView: StatusView? = null
    private var hkViewModel: StockFundsHkViewModel? = null
    private var cardLifeWrapper: LifeContainerWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_stock_funds_hk_detail_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before `ticker` is read further down in onCreate, or the load is skipped.
        ARouter.getInstance().inject(this)

        updateSkinStatusBar()

        window.decorView.setBackgroundColor(SkinColorUtils.getSkinColor(this, "background"))

        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)

        statusView = findViewById(R.id.common_status_view)
        // The status view's theme follows the current skin, LIGHT or DARK.
        statusView?.run {
            if (SkinColorUtils.isLight()) {
                setThemeStyle(EThemeColor.LIGHT)
            } else {
                setThemeStyle(EThemeColor.DARK)
            }
        }

        topBarView = findViewById(R.id.sft_top_bar)
        topBarView?.run {
            val content: String? = "搜索查看个股北上资金数据"
            // Opens the stock search route with this screen's route passed as nextRouter.
            setSearchBar(content) {
                ARouter.getInstance().build("/selfstock/search")
                    .withString("themeColor", EThemeColor.LIGHT.name)
                    .withBoolean("hasAiScan", false)
                    .withString("nextRouter", "/stock/funds/hk/detail")
                    .navigation(context)
            }
            // Opens the whole Hong Kong market screen.
            setAllMarketBtn {
                startActivity(Intent(context, MarketHkActivity::class.java))
            }
        }

        // The observer is attached before start(true), so the result of the first load reaches
        // both refresh methods.
        hkViewModel = ViewModelProvider(this).get(StockFundsHkViewModel::class.java)
        hkViewModel?.fundsMoneyFlowData?.observe(this, Observer {
            refreshTopView(it)
            refreshCards(it)
        })

        // A local copy, because the mutable property cannot be smart-cast to non-null.
        val ticker = this.ticker
        if (ticker != null) {
            hkViewModel?.run {
                this.ticker = ticker
                start(true)
            }
        }
    }

    private fun refreshTopView(data: FundsMoneyFlowHkBean?) {
        if (topBarView != null && data != null) {
            // The sign of chgPct picks the skin color: for example, 1.2 gives chart_market_red,
            // -0.5 gives chart_market_green, and 0 gives chart_market_default.
            val chgPctColor = when {
                data.chgPct > 0 -> SkinColorUtils.getSkinColor(topBarView!!.context, "chart_market_red")
                data.chgPct < 0 -> SkinColorUtils.getSkinColor(topBarView!!.context, "chart_market_green")
                else -> SkinColorUtils.getSkinColor(topBarView!!.context, "chart_market_default")
            }
            topBarView?.setStockMarketInfo(data.secShortName, data.ticker, data.lastPriceStr, data.chgPctStr, chgPctColor)

            // The description is replaced only when flow data exists and the summary is non-empty.
            // Otherwise the bar keeps whatever text it had before.
            if (data.hasHKMoneyFlow && !data.summary.isNullOrEmpty()) {
                topBarView?.setBarDesc(data.summary)
            }
        }
    }

    private fun refreshCards(data: FundsMoneyFlowHkBean) {
        // Missing flow data or a suspension value of 1 shows the no-data status. Cards already
        // added by an earlier emission are not removed.
        if (!data.hasHKMoneyFlow || data.suspension == 1) {
            statusView?.visibility = View.VISIBLE
            statusView?.onNoDataFail()
        } else {
            statusView?.visibility = View.GONE

            // Cards are built only once. Later emissions do not rebuild them.
            if (cardLifeWrapper == null) {
                cardLifeWrapper = LifeContainerWrapper(rootView)
                val llContainer = cardLifeWrapper!!.getContainer()
                llContainer?.run {
                    // The container gets full width and wrap-content height, and the cards are
                    // stacked in the order move, hand rate, hand list.
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val marketHkCard = FundsHkMoveCard(context, false)
                    this.layoutParams = layoutParams
                    marketHkCard.viewModel = hkViewModel
                    addView(marketHkCard)

                    val hkHandCard = FundsHkHandRateCard(context)
                    this.layoutParams = layoutParams
                    hkHandCard.viewModel = hkViewModel
                    addView(hkHandCard)

                    val hkHandListCard = FundsHkHandListCard(context)
                    this.layoutParams = layoutParams
                    hkHandListCard.viewModel = hkViewModel
                    addView(hkHandListCard)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The wrapper stays null until the first emission that has flow data, so until then
        // resuming does nothing here.
        cardLifeWrapper?.visible()
    }

    override fun onPause() {
        super.onPause()
        // This mirrors onResume and tells the cards they are no longer visible.
        cardLifeWrapper?.inVisible()
    }
}
