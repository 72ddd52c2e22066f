package com.calnetor.iia.stockmarket.similarkline

import android.net.Uri
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.stockmarket.StockMarket

/**
 * 相似K线: the similar-K-line page of one stock (route /stock/similarkline/detail, extras
 * securityId and securityName), shown in the web view.
 */
class SimilarklineActivity : DefaultX5WebViewActivity() {

    override fun initUrl(): String? {
        val securityId = intent?.getStringExtra("securityId") ?: ""
        val securityName = intent?.getStringExtra("securityName") ?: ""
        return Uri.parse(StockMarket.INSTANCE.iiaSimilarkline).buildUpon()
            .appendQueryParameter("securityId", securityId)
            .appendQueryParameter("securityName", securityName)
            .build().toString()
    }
}
