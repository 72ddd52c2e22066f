/*
 * Handles navigation and loading events for an X5 WebView, deciding for each link whether the app
 * handles it natively, opens it in a new web screen, or loads it in place. The URL-level
 * shouldOverrideUrlLoading, which the request-level overload delegates to, first drops a
 * custom-scheme link that maps to the current page. It then passes the URL through
 * onPreInterceptUrlHandle and interceptOverrideUrl, both open to subclasses, and finally hands it
 * to ARouter. ARouter's onLost callback chooses among a new DefaultX5WebViewActivity, an in-place
 * load, or the degrade service. Page start blocks network images and page finish lifts the block,
 * while resource requests are first offered to X5WebViewCacheManager.
 */
package com.calnetor.iia.module_common.base.x5webview.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5NativeToH5Helper
import com.calnetor.iia.module_common.base.x5webview.X5WebViewCacheManager
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager
import com.calnetor.irr.rrp_api.share.IShareService
import com.calnetor.irr.rrp_api.web.WebInterceptService
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

open class BaseX5WebViewClient(
    val mWebView: WebView)
    : WebViewClient()
{
    /**
     * 未知URI是否直接跳出app
     */
    var unKnownUrlJump = false

    constructor(webView: BaseX5WebView, unKnownJump: Boolean) : this(webView as WebView) {
        unKnownUrlJump = unKnownJump
    }

    override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webview, url, favicon)
        // Images stay blocked until onPageFinished lifts the block, so a page that never finishes
        // keeps network images blocked.
        webview?.settings?.blockNetworkImage = true
        getX5WebView()?.logTime("onPageStarted")

        if (webview != null) {
            // A new X5NativeToH5Helper is built on each page start, so no helper state carries
            // over between pages.
            X5NativeToH5Helper(webview).pageStartConfig()
        }
    }

    override fun onPageFinished(webview: WebView?, url: String?) {
        super.onPageFinished(webview, url)
        if (webview != null) {
            // Each setting is written only when it differs from the wanted value.
            if (webview.settings.blockNetworkImage) {
                webview.settings.blockNetworkImage = false
            }
            if (!webview.settings.loadsImagesAutomatically) {
                webview.settings.loadsImagesAutomatically = true
            }
        }
        getX5WebView()?.logTime("onPageFinished")
    }

    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
        // Every SSL error cancels the load; no page is shown past a certificate error.
        sslErrorHandler.cancel()
    }


    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        getX5WebView()?.log("shouldOverrideUrlLoading url:$url", "Info")
        // 防止重复加载
        if (url.startsWith("datayesrrpapp://") && url.replace("datayesrrpapp://", "https://") == view.url) {
            return true
        }

        // From here on, every step and every onLost fallback uses the pre-handled URL, not the
        // original.
        var replaceUrl = onPreInterceptUrlHandle(view, url)
        // A true result, from this class or a subclass, ends handling before any routing.
        if (interceptOverrideUrl(view, replaceUrl)) {
            return true
        }

        try {
            var context = mWebView.context
            // ARouter resolves the URI against registered routes with the web view's context; only
            // an unmatched URI reaches onLost, and onArrival does nothing.
            ARouter.getInstance().build(Uri.parse(replaceUrl)).navigation(context, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                }

                override fun onLost(postcard: Postcard?) {
                    // 路由未找到：http(s)链接在WebView中处理，其它交给降级服务
                    val uri = postcard?.uri
                    val scheme = uri?.scheme
                    if ("http" == scheme || "https" == scheme) {
                        // The new-screen check wins over the in-place check; only when neither
                        // matches does the host and openWindow rule below apply.
                        if (X5WebViewManager.checkDefaultUriCanJumpNew(replaceUrl)) {
                            dumpNewWebView(context, replaceUrl)
                        } else if (X5WebViewManager.checkUriWithInnerOpen(replaceUrl)) {
                            mWebView.loadUrl(replaceUrl)
                            // Each in-place load is also reported to VdsAgent with the same URL.
                            VdsAgent.loadUrl(mWebView as View, replaceUrl)
                        } else {
                            // A new web view is opened only if the current page host contains
                            // "calnetor" or "wmcloud" and openWindow is missing or "1"; otherwise
                            // the link loads in place.
                            val openWindow = Uri.parse(view.originalUrl).host?:""
                            // A link with openWindow=0 therefore stays in the current view even on
                            // a matching host.
                            val shareUriValue = uri!!.getQueryParameter("openWindow") ?: "1"
                            if ((openWindow.contains("calnetor") || openWindow.contains("wmcloud")) && shareUriValue == "1") {
                                dumpNewWebView(context, uri.toString())
                            } else {
                                mWebView.loadUrl(uri.toString())
                                VdsAgent.loadUrl(mWebView as View, uri.toString())
                            }
                        }
                    } else {
                        // A non-http(s) link without a route goes to DegradeService when one is
                        // registered; otherwise nothing happens.
                        ARouter.getInstance().navigation(DegradeService::class.java)?.onLost(context, postcard)
                    }
                }
            })
        } catch (e: Exception) {
            // Failures in building or starting navigation are only printed, and the link is still
            // reported as handled.
            e.printStackTrace()
        }

        // Because this is always true, the WebView never loads the URL on its own; every in-place
        // load above is started explicitly with loadUrl.
        return true
    }

    /**
     * 跳转新的通用WebView
     * @param context
     * @param uriString
     */
    fun dumpNewWebView(context: Context, uriString: String) {
        getX5WebView()?.log("跳转通用webView url:$uriString", "Info")
        val intent = Intent(context, DefaultX5WebViewActivity::class.java)
        intent.putExtra("url", uriString)
        // NEW_TASK lets the screen start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 预处理跳转链接,子类可以实现这个链接预处理,可以指定一次跳转逻辑
     *
     * @param view
     * @param url
     */
    protected open fun onPreInterceptUrlHandle(view: WebView, url: String): String {
        var replaceUrl = url
        val service = ARouter.getInstance().navigation(WebInterceptService::class.java)
        if (service != null) {
            // The service sees the current page URL and the target; a null result keeps the target
            // unchanged.
            val preInterceptUrl = service.onOverideUrlPre(view.url, url)
            if (preInterceptUrl != null) {
                replaceUrl = preInterceptUrl
            }
        }
        return replaceUrl
    }

    /**
     * 跳转之前的回调，返回true即拦截操作
     * ！可以重写此方法，处理需要特殊操作的跳转
     * @param url
     */
    protected open fun interceptOverrideUrl(view: WebView, url: String): Boolean {
        var isOverrideUrl: Boolean
        // Branches are tried top to bottom and the first match wins: "a.png?x.pdf" ends with .pdf
        // but contains .png, so it opens with ACTION_VIEW, not the PDF screen.
        when {
            //文件后缀结尾的跳出下载
            url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".pptx") ||
            url.endsWith(".exe") || url.endsWith(".xlsx") || url.endsWith(".xls") ||
            url.endsWith(".txt") || url.contains(".jpg") || url.contains(".png") -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The link is consumed even when no app could open it.
                isOverrideUrl = true
            }

            url.endsWith(".pdf") -> {
                ARouter.getInstance().build("/pdf/detail").withString("url", url).navigation()
                isOverrideUrl = true
            }

            url.startsWith("tel:") -> {
                // Without the permission, a request is made and no dial happens; the link is still
                // consumed, so the user must tap again after granting.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, 1111)) {
                    var intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    mWebView.context.startActivity(intent)
                }
                isOverrideUrl = true
            }

            url.contains("/dyrrp/open/miniProgram") -> {
                isOverrideUrl = false
                try {
                    val navPath = Uri.parse(url)
                    // Only an exact path match with a non-blank path query is consumed; any other
                    // URL returns false and goes on to the router.
                    if ("/dyrrp/open/miniProgram" == navPath.path) {
                        val path = navPath.getQueryParameter("path")
                        if (path != null && !path.isBlank()) {
                            isOverrideUrl = true
                            var service = ARouter.getInstance().navigation(IShareService::class.java)
                            // If IShareService is not registered, the link is still consumed but
                            // nothing is launched.
                            service?.launchMiniProgram(path)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            url.contains("/rrpapp/main") -> {
                // The link is marked handled before parsing, so a failed parse or navigation still
                // stops routing.
                isOverrideUrl = true
                try {
                    val uri = Uri.parse(url)
                    ARouter.getInstance().build(uri)
                        .navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else  -> isOverrideUrl = false
        }

        return isOverrideUrl
    }

    /**
     * 查找网络请求资源
     */
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        // A null response lets the WebView fetch from the network, and only those fetches are
        // logged.
        val response = X5WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(mWebView, Utils.getContext(), url)
        if (response == null) {
            getX5WebView()?.log("请求【网络请求】url:$url", "request")
        }
        return response
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Both callback variants share the one set of rules in the URL-level overload.
        return shouldOverrideUrlLoading(view, url)
    }

    private fun checkReadPermission(permission: String, code: Int): Boolean {
        var result: Boolean
        if (ContextCompat.checkSelfPermission(mWebView.getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            result = true
        } else {
            // The request is made only when the web view context is an Activity; the result of
            // the request arrives under the given code.
            (mWebView.getContext() as? Activity)?.let {
                // The result arrives later in the Activity's permission callback under the given
                // code; this method reports false either way.
                ActivityCompat.requestPermissions(it, arrayOf(permission), code)
            }
            result = false
        }
        return result
    }

    private fun getX5WebView(): BaseX5WebView? {
        // The as? cast yields null for a plain WebView, so every logging call becomes a no-op.
        return mWebView as? BaseX5WebView
    }

}
