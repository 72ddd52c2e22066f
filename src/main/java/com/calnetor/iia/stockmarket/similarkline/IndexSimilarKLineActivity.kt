package com.calnetor.iia.stockmarket.similarkline

import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.stockmarket.StockMarket

/**
 * The index's similar K-lines (route /stock/indexsimilarkline/detail), shown in the web view.
 */
class IndexSimilarKLineActivity : DefaultX5WebViewActivity() {

    override fun initUrl(): String? {
        return StockMarket.INSTANCE.indexSimilarKLineUrl
    }
}
