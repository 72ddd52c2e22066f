package com.calnetor.iia.module_common.base.x5webview.intercept

import com.calnetor.common.net.Environment
import com.calnetor.iia.module_common.ModuleCommon
import com.tencent.smtt.sdk.CookieManager

/**
 * The partner pages (the stock trading pages the app opens on the cloud domain): the cookie goes to
 * that domain too.
 */
class SunKongCookieIntercept : ICookieIntercept {
    override fun setCookie(cookieManager: CookieManager, domainCookie: String) {
        val domain = if (ModuleCommon.environment == Environment.PRD) ".wmcloud.com" else ".wmcloud-stg.com"
        cookieManager.setCookie(domain, domainCookie)
    }
}
