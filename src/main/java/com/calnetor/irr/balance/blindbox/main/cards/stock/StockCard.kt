/*
 * Shows a card for one featured stock, filled from the `bestStockData` LiveData of a
 * `BlindBoxMainViewModel` taken from the hosting context. Each non-null value is cached in `data`,
 * then pushed into labels, colours, ranked rows and feed rows by the refresh helpers in a fixed
 * order. Click handlers are set up once in `onViewCreated` and read the cached bean at click time,
 * navigating through ARouter routes. Before the first value arrives, every click is ignored. The
 * card relies on its context being both a `ViewModelStoreOwner` and a `LifecycleOwner`.
 */
package com.calnetor.irr.balance.blindbox.main.cards.stock

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.BlindBoxMainViewModel
import com.calnetor.irr.balance.common.beans.BlindBoxBestStockBean
import com.calnetor.irr.balance.common.beans.Industry
import com.calnetor.irr.balance.common.beans.StockFeed
import com.calnetor.irr.balance.common.beans.Top10Increase

class StockCard(
    context: Context, attrs: AttributeSet?
) : BaseStatusCardView(context, attrs) {

    /**
     * Holds the last non-null bean from the observer and stays null until the first value arrives;
     * all click handlers read it lazily, so they always use the latest data.
     */
    private var data : BlindBoxBestStockBean? = null

    override fun getLayout(): Int {
        return R.layout.balance_blindbox_main_stock_card
    }

    /**
     * Taken from the context's ViewModelStore, so it is the same instance as other callers on that
     * owner get, and `getPeriodStr` reflects their shared state.
     */
    private var viewModel: BlindBoxMainViewModel?= null
    override fun onViewCreated(v: View?) {
        val rlIndustryContainer = findViewById<StockIndustryView>(R.id.rl_industry_container)
        rlIndustryContainer?.apply {
            background = ShapeUtils.createRectRadius(R.color.color_FEF0E0, 4)

            setOnClickListener {
                // An industry click with a missing `industrySymbol` still navigates, passing an
                // empty id.
                data?.let {
                    ARouter.getInstance()
                            .build("/market/plate/detail")
                            .withString("id",it.industrySymbol?:"")
                            .withString("type","industry")
                            .withString("market",data?.industryName?:"")
                            .navigation()
                }
            }
        }

        findViewById<TextView>(R.id.tv_hot_stock_name)?.setOnClickListener{
            // This listener stays inert while the bean has no `hottestStockIncreaseInfo`.
            data?.hottestStockIncreaseInfo?.let {
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker",it.stockTicker)
                        .navigation()
            }
        }

        findViewById<View>(R.id.ll_same_kline_container)?.setOnClickListener {
            data?.let {
                ARouter.getInstance()
                        .build("/stock/similarkline/detail")
                        .withString("securityId",it.bestStockTicker)
                        .withString("securityName",it.bestStockName)
                        .navigation()
            }
        }

        findViewById<View>(R.id.ll_fen_value_container)?.setOnClickListener{
            data?.let {
                ARouter.getInstance()
                        .build("/stockmarket/stock/stockDiagnose")
                        .withString("ticker", it.bestStockTicker)
                        .withString("stockName", it.bestStockName)
                        .navigation()
            }
        }

        findViewById<View>(R.id.btn_check_all_feed_list)?.setOnClickListener{
            data?.let {
                ARouter.getInstance()
                        .build("/stockfeed/list")
                        .withString("ticker", it.bestStockTicker)
                        .navigation()
            }
        }

        // The context is cast directly, so hosting this card in a context that is not a
        // `ViewModelStoreOwner` and `LifecycleOwner` throws `ClassCastException` here.
        viewModel = ViewModelProvider(this.context as ViewModelStoreOwner).get(BlindBoxMainViewModel::class.java)
        viewModel?.bestStockData?.observe(this.context as LifecycleOwner, Observer{ baseInfoBean ->
            baseInfoBean ?: return@Observer
            data = baseInfoBean
            refreshUiView(baseInfoBean)
        })
    }

    /**
     * Period labels are set first; `refreshStockBaseInfo` then rebinds the stock info view, so
     * both write the same hint text.
     */
    private fun refreshUiView(baseInfoBean: BlindBoxBestStockBean) {
        refreshPeriodView()
        refreshStockBaseInfo(baseInfoBean)
        refreshAiInfo(baseInfoBean)
        refreshIndustry(baseInfoBean)
        // Only rows whose index appears in the list are rewritten; with a shorter list than
        // before, the remaining rows keep their old text.
        baseInfoBean.top10IncreaseList?.forEachIndexed { index, top10Increase ->
            setTop10IncreaseStock(index,top10Increase)
        }
        // All three feed rows are hidden first and then re-shown one per feed; for example, two
        // feeds leave rows 0 and 1 visible and row 2 gone. A null or empty list hides the whole
        // section instead.
        baseInfoBean.stockFeeds?.takeIf { it.isNotEmpty() }?.apply {
            findViewById<View>(R.id.ll_stock_feeds_container)?.apply { visibility = View.VISIBLE }
            findViewById<View>(R.id.ll_stock_feed_container_0)?.apply { visibility = View.GONE }
            findViewById<View>(R.id.ll_stock_feed_container_1)?.apply { visibility = View.GONE }
            findViewById<View>(R.id.ll_stock_feed_container_2)?.apply { visibility = View.GONE }
            forEachIndexed { index, stockFeed ->
                setStockFeedItem(index, stockFeed)
            }
        } ?: findViewById<View>(R.id.ll_stock_feeds_container)?.apply { visibility = View.GONE }

        // The rank text is overwritten by the stock name below whenever `hottestStockIncreaseInfo`
        // exists, so the rank only stays visible when it is absent.
        findViewById<TextView>(R.id.tv_hot_stock_name)?.let {
            it.text = "排名:${baseInfoBean.riseRank}"
        }
        baseInfoBean.hottestStockIncreaseInfo?.let {
            findViewById<TextView>(R.id.tv_hot_stock_name)?.text = it.stockName
            findViewById<TextView>(R.id.tv_hot_stock_chgPct)?.apply {
                text = it.totalIncreaseStr
                // A total increase of exactly zero sets no colour, so the text keeps whatever
                // colour it had before.
                if (it.totalIncrease > 0) {
                    setTextColor(ContextCompat.getColor(context, R.color.tc_market_zhang_light))
                } else if (it.totalIncrease < 0) {
                    setTextColor(ContextCompat.getColor(context, R.color.tc_market_die_light))
                }
            }
        }
    }

    private fun refreshPeriodView() {
        // Falls back to an empty string when the view model is missing, so the labels still render
        // with no period inserted.
        val period = viewModel?.getPeriodStr() ?: ""
        findViewById<StockInfoView>(R.id.balance_stock_info)?.apply { setStockHint("是近一${period}最强涨幅个股") }
        findViewById<TextView>(R.id.tv_industry_update_title)?.apply { text = "近一${period}累计涨幅：" }
        findViewById<TextView>(R.id.tv_hot_stock_hint_label)?.apply { text = "是近一${period}市场宠儿" }
        findViewById<TextView>(R.id.tv_hot_stock_chgPct_label)?.apply { text = "近一${period}累计涨幅：" }

        findViewById<TextView>(R.id.tv_top_10_stock_title)?.apply { text = "近一${period}累计涨幅 TOP10 个股" }
        findViewById<TextView>(R.id.tv_stock_feed_container_title)?.apply { text = "该个股近一${period}线索观点" }
    }

    private fun refreshStockBaseInfo(baseInfoBean: BlindBoxBestStockBean) {
        val period = viewModel?.getPeriodStr() ?: ""
        val bestStock = StockInfoView.BestStockBean(
                        baseInfoBean.bestStockName,
                        baseInfoBean.bestStockTicker,
                        baseInfoBean.bestTotalIncrease,
                        baseInfoBean.bestTotalIncreaseStr,
                        "是近一${period}最强涨幅个股"
                )
        findViewById<StockInfoView>(R.id.balance_stock_info)?.apply { bindData(bestStock) }

        findViewById<TextView>(R.id.tv_money_left_value)?.apply {
            text = baseInfoBean.incomeStr
            // The two branches split at 50: an income of 50 takes the first colour, while 49.9
            // takes the second.
            if (baseInfoBean.income >= 50) {
                setTextColor(Color.parseColor("#E65B00"))
            } else if (baseInfoBean.income < 50) {
                setTextColor(ContextCompat.getColor(context, R.color.tc_market_die_light))
            }
        }

    }

    private fun refreshAiInfo(baseInfoBean: BlindBoxBestStockBean) {
        findViewById<TextView>(R.id.tv_same_kline_value)?.apply {
            // Only a positive forecast and exactly zero get a label and colour; a negative value
            // shows "--" and keeps the previous colour.
            if (baseInfoBean.similarKline10DayForecast > 0) {
                text = "看涨"
                setTextColor(Color.parseColor("#E02020"))
            } else if (baseInfoBean.similarKline10DayForecast == 0) {
                text = "看跌"
                setTextColor(ContextCompat.getColor(context, R.color.tc_market_die_light))
            } else {
                text = "--"
            }
        }

        findViewById<TextView>(R.id.tv_fen_rank)?.apply {
            // Zero means no score rank; any other value, negatives included, is shown, for example
            // 3 becomes "排名:3".
            text = if (baseInfoBean.scoreRank == 0) "--" else "排名:" + baseInfoBean.scoreRank
        }
        findViewById<TextView>(R.id.tv_fen_value)?.apply {
            text = baseInfoBean.scoreStr
        }

        findViewById<TextView>(R.id.tv_news_good)?.apply {
            if (baseInfoBean.sentiment > 0) {
                text = "高"
                setTextColor(Color.parseColor("#E02020"))
            } else if (baseInfoBean.sentiment == 0){
                text = "低"
                setTextColor(ContextCompat.getColor(context, R.color.tc_market_die_light))
            } else {
                text = "--"
            }
        }

        findViewById<TextView>(R.id.tv_zhang_rank)?.apply {
            // Unlike the score rank, only positive rise ranks are shown; zero and negatives both
            // give "--".
            text = if (baseInfoBean.riseRank>0) "排名:" + baseInfoBean.riseRank else "--"
        }
        findViewById<TextView>(R.id.tv_zhang_value)?.apply {
            text = baseInfoBean.forecastRiseStr
        }
    }

    private fun refreshIndustry(baseInfoBean: BlindBoxBestStockBean) {
        findViewById<StockIndustryView>(R.id.rl_industry_container)?.let{
            // Repacks the four industry fields of the bean into an `Industry` value for the view.
            it.bindData(Industry(baseInfoBean.industrySymbol,baseInfoBean.industryName,baseInfoBean.industryTotalIncrease,baseInfoBean.industryTotalIncreaseStr))
        }
    }

    // Row views are looked up by their indexed resource names
    private fun setTop10IncreaseStock(index: Int, top10: Top10Increase) {
        // For index 0 these resolve `tv_top_10_stock_name_0` and `tv_top_10_stock_rate_0` in the
        // app's package.
        val stockNameResourceId = context.resources.getIdentifier("tv_top_10_stock_name_$index","id" ,context.packageName )
        val stockRateResourceId = context.resources.getIdentifier("tv_top_10_stock_rate_$index","id" ,context.packageName )
        findViewById<TextView>(stockNameResourceId)?.apply {
            text = top10.stockName
            // The listener captures this row's `top10` when the row is bound, and each refresh
            // replaces it with the new entry.
            setOnClickListener {
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", top10.stockTicker)
                        .navigation()
            }
        }
        findViewById<TextView>(stockRateResourceId)?.apply {
            text = top10.totalIncreaseStr
            // As above, a zero increase leaves the rate colour unchanged.
            if (top10.totalIncrease > 0) {
                setTextColor(ContextCompat.getColor(context, R.color.tc_market_zhang_light))
            } else if (top10.totalIncrease < 0) {
                setTextColor(ContextCompat.getColor(context, R.color.tc_market_die_light))
            }
        }
    }

    private fun setStockFeedItem(index: Int, stockFeed: StockFeed) {
        val containerResourceId = context.resources.getIdentifier("ll_stock_feed_container_$index","id" ,context.packageName )
        val titleResourceId = context.resources.getIdentifier("tv_feed_title_$index","id" ,context.packageName )
        // Making the row visible here undoes the reset to GONE in `refreshUiView`, which must run
        // before this method.
        findViewById<View>(containerResourceId)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // The feed id is passed as a Long extra, not as a string like the other routes.
                ARouter.getInstance().build("/news/clue/detail")
                        .withLong("id",stockFeed.id)
                        .navigation()
            }
        }
        findViewById<TextView>(titleResourceId)?.let{
            it.text = stockFeed.title
        }
    }


    /**
     * There is nothing to release here; the LiveData observer is bound to the context's lifecycle
     * rather than to this view.
     */
    override fun destroy() {}
}
