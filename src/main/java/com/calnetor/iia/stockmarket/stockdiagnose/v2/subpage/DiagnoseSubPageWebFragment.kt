/*
 * Web page shown as a diagnose tab, loading the url passed in its arguments. It supplies share
 * data to the activity: text and title come from the JS callback, the URL from the callback or
 * else the current page, and the image from a snapshot of the WebView.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage

import android.graphics.Bitmap
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.view.dialog.bottom.IShare

class DiagnoseSubPageWebFragment : DefaultX5WebViewFragment(), IShare {


    @JvmField
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate, so url already holds the argument value when
        // base setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initUrl(): String = url

    override fun getCopyLink(): String? {
        return shareUrl
    }

    override fun getShareBitmap(): Bitmap? {
        val bitmap = ImageUtils.view2Bitmap(statusWebView!!.webView)
        // The snapshot is scaled to 200×200 for the share dialog; a failed capture yields null.
        return if (bitmap != null) ImageUtils.scale(bitmap,200,200,true) else null
    }

    override fun getShareDesc(): String? {
        return (jsNativeCallBack as? X5MRoboJsCallBack)?.shareDesc
    }

    override fun getShareTitle(): String? {
        return (jsNativeCallBack as? X5MRoboJsCallBack)?.shareTitle
    }

    override fun getShareUrl(): String? {
        val url = statusWebView?.webView?.url
        val jsCallBackUrl = (jsNativeCallBack as? X5MRoboJsCallBack)?.shareUrl
        // A URL set by the page's script wins; a null or blank one falls back to the WebView's
        // current address.
        return if (jsCallBackUrl.isNullOrBlank()) url else jsCallBackUrl
    }

    override fun isMiniProgram(): Boolean? {
        return false
    }

    /**
     * Returns true and goes back when the WebView is on a different URL from the starting one
     * and has back history;
     * false lets the activity handle back.
     */
    fun interceptBack(): Boolean {
        statusWebView?.webView?.let {
            val navigateUrl = it.url
            if (navigateUrl != null && navigateUrl != url && it.canGoBack()) {
                it.goBack()
                return true
            }
        }
        return false
    }



}
