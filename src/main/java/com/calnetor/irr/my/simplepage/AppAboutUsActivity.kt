/*
 * Loads a bundled local HTML about page in an X5 web view activity and sets its title. Links
 * ending in either of two protocol PDF names are sent through ARouter to the in-app PDF viewer
 * with a matching title, and do not load in the web view. All other URLs go to the default
 * client's handling.
 */
package com.calnetor.irr.my.simplepage

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

@PageTracking(moduleId = 5L, pageId = 11L, pageName = "关于我们")
class AppAboutUsActivity : DefaultX5WebViewActivity() {
    /**
     * The base activity loads this asset path, so the page needs no network access.
     */
    override fun initUrl() = "file:///android_asset/about/about.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleStr("关于我们")
    }

    override fun createWebChromeClient(): WebChromeClient {
        return BaseX5WebChromeClient()
    }

    override fun createClient(): WebViewClient {
        // statusWebView must already be set when createClient runs, or the !! throws a
        // NullPointerException.
        return object : DefaultX5WebViewClient(statusWebView!!) {
            override fun interceptOverrideUrl(view: WebView, url: String): Boolean {
                // protocol PDFs open in the in-app PDF viewer
                if (url.endsWith("dyprotocol.pdf")) {
                    ARouter.getInstance().build("/pdf/detail")
                            .withString("title", "用户协议")
                            .withString("url", url)
                            .navigation()
                    // Returning true marks the URL as handled, so the web view stays on the about
                    // page while the PDF route opens.
                    return true
                } else if (url.endsWith("roboprotocol.pdf")) {
                    ARouter.getInstance().build("/pdf/detail")
                            .withString("title", "隐私条款")
                            .withString("url", url)
                            .navigation()
                    return true
                }
                // Any other URL, including a PDF with a different name, gets the default client
                // behaviour.
                return super.interceptOverrideUrl(view, url)
            }
        }
    }
}
