package com.calnetor.iia.report.dehydration.essence

import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView

/**
 * The web view client of the essence page (ReportEssenceFragment.createClient): the app's default
 * client for its status web view, with nothing of its own.
 */
class ReportEssenceFragmentCreateClient1(statusWebView: X5StatusWebView) : DefaultX5WebViewClient(statusWebView)
