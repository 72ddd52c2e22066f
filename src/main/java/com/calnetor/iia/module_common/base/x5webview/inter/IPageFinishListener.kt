package com.calnetor.iia.module_common.base.x5webview.inter

import com.tencent.smtt.sdk.WebView

/**
 * Told when a page has loaded, with the page's address.
 */
interface IPageFinishListener {
    fun onPageLoadFinish(view: WebView?, title: String?)
}
