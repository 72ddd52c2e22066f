package com.syvonix.lib.applet.service

import android.content.Context
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.page.view.webview.FinWebView
import org.json.JSONObject
import java.io.File

/**
 * The applet's logic layer: a hidden web view running the package's app-service.html (when it has
 * one), which gets the events of the pages through FinChatJSBridge.subscribeHandler.
 */
class AppService(context: Context, appConfig: AppConfig) {

    private val webView = FinWebView(context)

    init {
        val service = File(appConfig.appletDir, "app-service.html")
        if (service.isFile) {
            webView.loadUrl("file://" + service.absolutePath)
        }
    }

    fun subscribeHandler(event: String?, data: String?, webViewId: Int) {
        webView.loadJavaScript("javascript:FinChatJSBridge.subscribeHandler(${JSONObject.quote(event ?: "")},${data ?: "{}"},$webViewId)")
    }

    fun destroy() {
        webView.destroy()
    }
}
