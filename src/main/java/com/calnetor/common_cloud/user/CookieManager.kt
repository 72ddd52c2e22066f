package com.calnetor.common_cloud.user

import android.text.TextUtils
import com.calnetor.common_cloud.Cloud

/**
 * The cloud's cookies: the anonymous token the server hands out in a Set-Cookie header (sent back
 * with every request until the user signs in), and the sign-in cookies of the app's web pages on
 * the cloud hosts (token, device id, app version).
 */
object CookieManager {

    /** Name of the cookie holding the anonymous token. */
    private const val ANONYMOUS_TOKEN = "anonymous_token"

    private const val SSO_TOKEN = "cloud-sso-token"

    private var anonymousToken: String? = null

    private var forceWebViewAppVersion: String? = null

    /**
     * Keeps the anonymous token if [setCookie] (a Set-Cookie value) carries one; says whether it
     * did.
     */
    @Synchronized
    fun setAnonymousToken(setCookie: String?): Boolean {
        if (setCookie.isNullOrEmpty()) {
            return false
        }
        val pair = setCookie.substringBefore(';').trim()
        if (pair.substringBefore('=').trim() != ANONYMOUS_TOKEN) {
            return false
        }
        val value = pair.substringAfter('=', "").trim()
        if (value.isEmpty()) {
            return false
        }
        anonymousToken = "$ANONYMOUS_TOKEN=$value"
        return true
    }

    @Synchronized
    fun hasAnonymousToken(): Boolean = !anonymousToken.isNullOrEmpty()

    /**
     * The anonymous token as a Cookie header value ("anonymous_token=..."), or null.
     */
    @Synchronized
    fun getAnonymousToken(): String? = anonymousToken

    /**
     * The app version the web pages are told (a cookie), in place of the real one; null for the
     * real one.
     */
    fun setForceWebViewAppVersion(version: String?) {
        forceWebViewAppVersion = version
    }

    /**
     * Writes the cloud cookies of the current sign-in into the system web view's cookie store for
     * the gateway and the account host; a logged-out user's token cookie is cleared.
     */
    fun refreshWebviewCookie() {
        try {
            val cookieManager = android.webkit.CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            val token = if (User.INSTANCE.isLogin) User.INSTANCE.tokenBean?.access_token else null
            for (url in listOf(Cloud.getGateWayBaseUrl(), Cloud.getAppBaseUrl())) {
                cookieManager.setCookie(url, "$SSO_TOKEN=${token ?: ""}")
                cookieManager.setCookie(url, "deviceId=" + DeviceManager.getCheckedDeviceId())
                val version = forceWebViewAppVersion
                if (!TextUtils.isEmpty(version)) {
                    cookieManager.setCookie(url, "appVersion=$version")
                }
            }
            cookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
