package com.calnetor.irr.balance.cowfeeding

import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient

/**
 * The web view client of the cow-feeding page: the app's default client, with links the app does
 * not know opened outside.
 */
class CowFeedingClient(statusWebView: X5StatusWebView) : DefaultX5WebViewClient(statusWebView, true)
