package com.calnetor.iia.module_common.base.x5webview.intercept

import com.tencent.smtt.sdk.CookieManager

/**
 * Writes one cookie ("name=value") for the domains it serves.
 */
interface ICookieIntercept {
    fun setCookie(cookieManager: CookieManager, domainCookie: String)
}
