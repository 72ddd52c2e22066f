/*
 * Lists the clues tied to one stock, under a header showing that stock's name, percent change and
 * clue count. onCreate injects the routed extras, reads the ticker, and creates a
 * StockFeedViewModel. It attaches HomeRecommendRvWrapper to that view model for the list and
 * observes stockData to refresh the header. It then calls start with the ticker and period.
 */
package com.calnetor.irr.home.main.stockfeed

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.home.R
import com.calnetor.irr.home.common.bean.FeedStockListBean
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendRvWrapper

class StockFeedListActivity : BaseTitleActivity() {

    @Autowired(name = "ticker")
    @JvmField
    var ticker: String? = ""

    @Autowired(name = "period")
    @JvmField
    var period: String = "lastD"

    var rvWrapper: HomeRecommendRvWrapper? = null
    var viewModel: StockFeedViewModel? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.home_v3_stock_feed_list_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setTitleStr("对应线索")
        // Reads ticker straight from the intent after injection, so a missing extra makes it null
        // here even though injection would have kept the old value.
        ticker = intent.getStringExtra("ticker")
        // Without a ticker no view model or list is created, and the screen shows only its title.
        if (ticker.isNullOrEmpty()) {
            return
        }
        viewModel = ViewModelProvider(this)[StockFeedViewModel::class.java]
        viewModel?.let {
            rvWrapper = HomeRecommendRvWrapper(this, rootView, it, false)
            it.stockData.observe(this) { data ->
                refreshTopView(data)
            }
            it.start(ticker, period)
        }

    }


    private fun refreshTopView(data: FeedStockListBean?) {
        data?.let {
            findViewById<TextView>(R.id.tv_stock_name)?.text = it.secShortName
            findViewById<TextView>(R.id.tv_stock_rate)?.apply {
                text = it.chgPctStr
                // A rise is red, a fall is green and zero uses the default color. For example,
                // chgPct 1.5 shows red and -0.2 shows green.
                setTextColor(when {
                    it.chgPct > 0.0 -> ContextCompat.getColor(Utils.getContext(), R.color.chart_market_red_light)
                    it.chgPct < 0.0 -> ContextCompat.getColor(Utils.getContext(), R.color.chart_market_green_light)
                    else -> ContextCompat.getColor(Utils.getContext(), R.color.chart_market_default_light)
                })
            }
            findViewById<TextView>(R.id.tv_stock_feed_count)?.text = "入选${it.total}条线索"
        }

    }

}
