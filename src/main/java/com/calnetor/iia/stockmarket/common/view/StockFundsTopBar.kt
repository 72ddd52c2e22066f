/*
 * Top bar built from an inflated layout: a search field, an optional all-market button, a
 * description line and a stock quote block. Setters fill these views by id and reveal the optional
 * parts; the search and all-market setters return this for chaining. setStockMarketInfo stores the
 * ticker, and the quote container's click handler reads it to open the /stock/detail route with
 * ARouter.
 */
package com.calnetor.iia.stockmarket.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R

class StockFundsTopBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Null until setStockMarketInfo supplies one; clicks on the quote block do nothing while it is
     * null.
     */
    private var ticker: String? = null

    init {
        inflate(context, R.layout.stockmarket_stock_funds_detail_top_bar, this)
        val tvSearchBar = findViewById<TextView>(R.id.tv_search_bar)
        tvSearchBar.background = ShapeUtils.createRectRadius(R.color.color_282D38_F4F5F9, 4)
        val clStockInfoContainer = findViewById<View>(R.id.cl_stock_info_container)
        clStockInfoContainer?.setOnClickListener {
            // Copied to a local so the null check and the navigation use the same value.
            val curTicker = ticker
            if (curTicker != null) {
                ARouter.getInstance().build("/stock/detail").withString("ticker", curTicker).navigation()
            }
        }
    }

    fun setSearchBar(hintStr: String?, listener: OnClickListener): StockFundsTopBar {
        findViewById<TextView>(R.id.tv_search_bar)?.run {
            this.text = hintStr
            this.setOnClickListener(listener)
        }
        return this
    }

    fun setAllMarketBtn(listener: OnClickListener): StockFundsTopBar {
        findViewById<TextView>(R.id.tv_all_data)?.run {
            visibility = View.VISIBLE
            setOnClickListener(listener)
        }
        return this
    }

    fun setBarDesc(desc: String?) {
        findViewById<TextView>(R.id.tv_bar_desc).run {
            visibility = View.VISIBLE
            this?.text = desc
        }
    }

    /**
     * Only the price and change take the given color; the name and ticker keep their layout color.
     */
    fun setStockMarketInfo(stockName: String?, ticker: String?, curPrice: String?, change: String?, color: Int) {
        this.ticker = ticker
        findViewById<TextView>(R.id.tv_bar_stock_name)?.text = stockName
        findViewById<TextView>(R.id.tv_bar_stock_ticker)?.text = ticker
        findViewById<TextView>(R.id.tv_bar_stock_price)?.text = curPrice
        findViewById<TextView>(R.id.tv_bar_stock_change)?.text = change
        findViewById<TextView>(R.id.tv_bar_stock_price)?.setTextColor(color)
        findViewById<TextView>(R.id.tv_bar_stock_change)?.setTextColor(color)
    }

    /**
     * Shows or hides every view in the search group together.
     */
    fun setNeedSearch(needSearch: Boolean) {
        findViewById<Group>(R.id.stock_group_search)?.visibility = if (needSearch) View.VISIBLE else View.GONE
    }
}
