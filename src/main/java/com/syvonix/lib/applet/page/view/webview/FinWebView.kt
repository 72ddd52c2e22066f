package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.syvonix.lib.applet.interfaces.IBridge
import java.util.concurrent.atomic.AtomicInteger

/**
 * A web view of the applet with its own view id; its script reaches the native side through the
 * FinChatJSCore object, which hands each call to the bridge set.
 */
@SuppressLint("SetJavaScriptEnabled")
open class FinWebView(context: Context) : WebView(context) {

    val viewId: Int = nextViewId.incrementAndGet()

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
    }

    fun setJsHandler(bridge: IBridge) {
        addJavascriptInterface(JsCore(bridge), "FinChatJSCore")
    }

    fun loadJavaScript(script: String) {
        if (script.startsWith("javascript:")) {
            evaluateJavascript(script.removePrefix("javascript:"), null)
        } else {
            evaluateJavascript(script, null)
        }
    }

    fun setWebViewBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    private class JsCore(private val bridge: IBridge) {

        @JavascriptInterface
        fun invokeHandler(event: String?, params: String?, callbackId: String?) {
            bridge.invoke(event, params, callbackId)
        }

        @JavascriptInterface
        fun invokeHandlerSync(event: String?, params: String?): String? = bridge.invoke(event, params)

        @JavascriptInterface
        fun publishHandler(event: String?, params: String?, viewIds: String?) {
            bridge.publish(event, params, viewIds)
        }
    }

    companion object {
        private val nextViewId = AtomicInteger()
    }
}
