/*
 * Pairs the web view and the status view found under one root view, and switches which one is
 * visible. showLoading shows the status view and hides the page, and hideLoading does the reverse.
 * onReceivedError shows a network-failure state only when X5WebViewManager.needShowErrorPage is
 * set. A refresh from the status view calls showLoading and then reloads the page.
 */
package com.calnetor.iia.module_common.base.x5webview

import android.view.View

import com.calnetor.common_view.inter.contract.IStatusContract
import com.calnetor.common_view.inter.view.ILoadingView
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView

class X5StatusWebView constructor(rootView: View) :
    ILoadingView {
    var webView: BaseX5WebView? = rootView.findViewById(R.id.common_webview)
    var statusView: IStatusContract.IStatusView? = null

    init {
        val view = rootView.findViewById<View>(R.id.common_status_view)
        // A status view that does not implement IStatusView is ignored, so statusView stays null
        // and the loading methods return early.
        if (view is IStatusContract.IStatusView) {
            statusView = (view)
        }
        statusView?.setRefreshStatusListener {
            showLoading()
            webView?.reload()
        }
    }

    override fun showLoading(vararg args: String?) {
        try {
            if (statusView == null || webView == null) return
            statusView?.showLoading()
            (statusView as View).visibility = View.VISIBLE
            webView?.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            if (statusView == null || webView == null) return
            statusView!!.hideLoading()
            (statusView as View).visibility = View.GONE
            webView?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    fun onReceivedError() {
        try {
            if (!X5WebViewManager.needShowErrorPage) {
                return
            }
            // The swap is posted to the web view's message queue with a 100 ms delay instead of
            // happening at once.
            webView?.postDelayed({
                webView?.visibility = View.INVISIBLE
                statusView?.onNetFail(Throwable("onReceivedError"))
                (statusView as View).visibility = View.VISIBLE
            }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
