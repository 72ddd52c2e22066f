package com.calnetor.iia.module_common.base.x5webview.intercept

import com.calnetor.common.net.Environment
import com.calnetor.iia.module_common.ModuleCommon
import com.tencent.smtt.sdk.CookieManager

/**
 * The app's own pages: the cookie goes to the company's domain of the current environment.
 */
class DefaultCookieIntercept : ICookieIntercept {
    override fun setCookie(cookieManager: CookieManager, domainCookie: String) {
        val domain = if (ModuleCommon.environment == Environment.PRD) ".calnetor.com" else ".calnetor-stg.com"
        cookieManager.setCookie(domain, domainCookie)
    }
}
