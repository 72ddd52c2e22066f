/*
 * A fragment that shows one web page. newInstance stores the URL in the fragment's arguments, and
 * onViewCreated builds the status web view and its clients and then loads that URL. Later visible
 * states ask the native-to-H5 helper to refresh content. Subclasses can replace the URL source,
 * the JS callback, the web view client and the chrome client through the open factory methods.
 */
package com.calnetor.iia.module_common.base.x5webview

import android.os.Bundle
import android.view.View

import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

open class DefaultX5WebViewFragment : BaseFragment() {

    companion object {

        fun newInstance(url: String): DefaultX5WebViewFragment {
            val bundle = Bundle()
            bundle.putString("url", url)
            val fragment = DefaultX5WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    open var statusWebView: X5StatusWebView? = null
    open var nativeToH5Helper: X5NativeToH5Helper? = null
    open var jsNativeCallBack: BaseX5WebView.IJsCallBack? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.common_fragment_x5webview
    }

    override fun onViewCreated(rootView: View?) {
        // initWebView must run first, because initLoadUrl dereferences statusWebView with !!.
        initWebView(rootView!!)
        initLoadUrl()
    }

    protected open fun initLoadUrl() {
        // initUrl returns an empty string when there are no arguments. If the arguments lack the
        // url key, getString can return null, and this !! then throws.
        statusWebView!!.loadUrl(initUrl()!!)
    }

    protected open fun initWebView(rootView: View) {
        // Assigned before the factories run, since createJsCallBack and createClient both use it
        // with !!. With no inner web view nothing is wired and the helper stays null.
        statusWebView = X5StatusWebView(rootView)
        if (statusWebView?.webView != null) {
            nativeToH5Helper = X5NativeToH5Helper(statusWebView!!.webView!!)
            jsNativeCallBack = createJsCallBack()
            if (jsNativeCallBack != null) {
                statusWebView!!.webView!!.setJsCallBack(jsNativeCallBack!!)
            }
            val client = createWebChromeClient()
            statusWebView!!.webView!!.webChromeClient = client
            VdsAgent.setWebChromeClient(
                statusWebView!!.webView!!,
                client
            )
            statusWebView!!.webView!!.webViewClient = createClient()
            statusWebView!!.showLoading()
        }
    }

    protected open fun initUrl(): String? {
        return if (arguments == null) {
            ""
        } else arguments!!.getString("url")
    }

    override fun onVisible(isReallyVisible: Boolean) {
        super.onVisible(isReallyVisible)
        // Only a really visible state with isFirstVisible false refreshes content. The null check
        // covers a view built without a web view.
        if (isReallyVisible && !isFirstVisible) {
            if (nativeToH5Helper != null) {
                nativeToH5Helper!!.refreshContent()
            }
        }
    }

    protected open fun createJsCallBack(): BaseX5WebView.IJsCallBack? {
        return X5MRoboJsCallBack(statusWebView!!)
    }

    protected open fun createClient(): WebViewClient? {
        return DefaultX5WebViewClient(statusWebView!!)
    }

    protected open fun createWebChromeClient(): WebChromeClient {
        return object : BaseX5WebChromeClient() {}
    }
}
