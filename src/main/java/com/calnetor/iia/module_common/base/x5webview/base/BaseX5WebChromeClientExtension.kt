package com.calnetor.iia.module_common.base.x5webview.base

import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension

/**
 * The X5 core's chrome extension for the app's web views; the X5 defaults apply (with the system
 * web view it is not used).
 */
open class BaseX5WebChromeClientExtension : ProxyWebChromeClientExtension()
