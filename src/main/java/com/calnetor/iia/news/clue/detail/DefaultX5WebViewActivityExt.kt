package com.calnetor.iia.news.clue.detail

import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView

/** The web view of the screen, in the getter form the clue detail page calls. */
internal fun DefaultX5WebViewActivity.getStatusWebView(): X5StatusWebView? = statusWebView

/** The page's bridge callback, in the getter form the clue detail page calls. */
internal fun DefaultX5WebViewActivity.getJsNativeCallBack(): X5MRoboJsCallBack? = jsNativeCallBack
