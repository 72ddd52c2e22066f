package com.calnetor.iia.stockmarket.similarkline

import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.stockmarket.StockMarket

/**
 * Stocks by the shape of their K-line (route /stock/similarkline/search), shown in the web view.
 */
class SimilarKlineSearchActivity : DefaultX5WebViewActivity() {

    override fun initUrl(): String? {
        return StockMarket.INSTANCE.similarKlineSearch
    }
}
