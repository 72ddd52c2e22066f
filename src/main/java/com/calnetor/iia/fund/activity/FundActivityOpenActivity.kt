/*
 * Shows a web page in the shared X5 web view screen and sends one kind of navigation to a native
 * trade screen instead. ARouter injection fills url, which is copied back into the intent before
 * the base onCreate runs. A link whose path is "/fund/loading" opens DaGuangTradeActivityV2 with
 * request code 1. A result code of 1 from that screen also closes this one.
 */
package com.calnetor.iia.fund.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.fund.web.DaGuangTradeActivityV2
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 打开网页
 */
class FundActivityOpenActivity : DefaultX5WebViewActivity() {
    /**
     * Plain field that the injector assigns; it stays empty when the intent has no "url" extra.
     */
    @JvmField
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        intent.putExtra("url", url)
        super.onCreate(savedInstanceState)
    }

    override fun createClient(): WebViewClient {
        // The `!!` throws if statusWebView is still null when the client is created.
        return object : DefaultX5WebViewClient(statusWebView!!, true) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                try {
                    val parse = Uri.parse(url)
                    if (parse.path == "/fund/loading") {
                        val intent = Intent(this@FundActivityOpenActivity, DaGuangTradeActivityV2::class.java)
                        // The whole URL, query included, goes to the trade screen under this extra
                        // key.
                        intent.putExtra("NTeRQWvye18AkPd6G", url)
                        startActivityForResult(intent, 1, Bundle())
                        // Returning true stops the web view from loading the URL itself.
                        return true
                    }
                } catch (e: Exception) {
                    // On any exception, the stack trace is printed and the URL falls through to
                    // the default handling below.
                    e.printStackTrace()
                }
                return super.interceptOverrideUrl(view, url)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 1, so other results leave this page open.
        if (requestCode == 1 && resultCode == 1) {
            finish()
        }
    }

}
