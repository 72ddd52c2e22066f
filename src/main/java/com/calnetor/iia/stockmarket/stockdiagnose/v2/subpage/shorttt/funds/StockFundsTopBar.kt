/*
 * A custom top bar that inflates its own layout, shows a stock's name, ticker, price and change,
 * and opens the "/stock/detail" route when its info area is tapped. setStockMarketInfo stores the
 * ticker that the click listener reads later, so a tap before that call, or after it with a null
 * ticker, does nothing. setBarDesc shows the description line and sets its text.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.stockmarket.R

class StockFundsTopBar(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs){

    /**
     * Read by the click listener when a tap happens, not when the bar is built, so it always
     * routes to the most recently set ticker.
     */
    private var ticker: String? = null

    init {
        inflate(context, R.layout.stock_diagnose_stock_funds_detail_top_bar, this)
        findViewById<View>(R.id.cl_stock_info_container)?.setOnClickListener {
            // A null ticker skips navigation entirely instead of opening the detail page with no
            // code.
            ticker?.let {
                ARouter.getInstance()
                    .build("/stock/detail")
                    .withString("ticker",it)
                    .navigation()
            }
        }
    }

    fun setBarDesc(desc: String?){
        findViewById<TextView>(R.id.tv_bar_desc)?.apply {
            // The line is made visible on every call, even when desc is null, so it then shows as
            // empty.
            visibility = View.VISIBLE
            text = desc
        }
    }

    // stockName 股票名称; ticker  股票代码
    fun setStockMarketInfo(stockName: String?, ticker: String?, curPrice: String?, change: String?, @ColorInt color: Int){
        // Kept before the text updates so the click target matches the ticker shown.
        this.ticker = ticker
        findViewById<TextView>(R.id.tv_bar_stock_name)?.apply {
            text = stockName
        }
        findViewById<TextView>(R.id.tv_bar_stock_ticker)?.apply {
            text = ticker
        }
        findViewById<TextView>(R.id.tv_bar_stock_price)?.apply {
            text = curPrice
        }
        findViewById<TextView>(R.id.tv_bar_stock_change)?.apply {
            text = change
        }
        // Price and change share the single colour passed in.
        findViewById<TextView>(R.id.tv_bar_stock_price)?.setTextColor(color)
        findViewById<TextView>(R.id.tv_bar_stock_change)?.setTextColor(color)

    }

}
