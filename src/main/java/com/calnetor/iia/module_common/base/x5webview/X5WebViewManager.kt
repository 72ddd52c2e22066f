/*
 * Holds app-wide web view settings for the X5 engine, which other web view classes read. These are
 * saved preferences (forced system web view, font size, log switch), in-memory URL whitelists,
 * layouts and behaviour flags. initX5 should run first: it registers this object on the bus,
 * configures and preloads the engine, and rebuilds the cookies once the core is ready. Login,
 * token and logout events rebuild the cookie set from scratch. Every cookie string passes through
 * each registered cookie intercept in order, and the intercepts do the actual writing.
 */
package com.calnetor.iia.module_common.base.x5webview

import android.text.TextUtils
import android.util.Log

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.CookieManager
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_cloud.user.event.TokenEvent
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.x5webview.intercept.DefaultCookieIntercept
import com.calnetor.iia.module_common.base.x5webview.intercept.ICookieIntercept
import com.calnetor.iia.module_common.base.x5webview.intercept.SunKongCookieIntercept
import com.calnetor.iia.module_common.privacy.AppPrivacyManager
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.tencent.smtt.sdk.QbSdk

/**
 * webview配置管理
 */
object X5WebViewManager {

    private const val CLOUD_SSO_TOKEN = "cloud-sso-token"
    private const val SAFE_PADDING_TOP = "safe-padding-top"
    private const val SAFE_PADDING_BOTTOM = "safe-padding-bottom"
    private const val APP_VERSION = "appVersion"
    private const val IS_APP = "isApp"
    private const val FEED_CARD_FONT_SIZE_BIG = "FEED_CARD_FONT_SIZE_BIG"
    private const val H5_FONT_SIZE = "spH5FontSizeKey"
    private const val X5_WEB_VIEW_LOG_PRINT_ENABLE = "X5_WEB_VIEW_LOG_PRINT_ENABLE"

    // 是否需要在webview destroy时onDestroy()
    var needDestroyWebView = false

    // 是否需要js通信
    var needJsCallBack = false

    // 是否需要在webview 调用webview.onReceivedError()时显示error
    var needShowErrorPage = false

    // 一定跳转到新的activity的白名单
    private val defaultJumpNewWhiteList: MutableList<String> by lazy { ArrayList<String>() }

    // 强制使用内部浏览器可以打开的路径
    private val innerOpenWhiteList: MutableList<String> by lazy { ArrayList<String>() }

    /**
     * When non-null and non-empty, this overrides the appVersion cookie; otherwise doCloudCookie
     * falls back to CommonConfig's base version.
     */
    private var forceWebViewAppVersion: String? = null

    /**
     * Starts with two intercepts; addCookieIntercept appends more, and setCookie calls them in
     * list order for every cookie.
     */
    private val cookieIntercepts: MutableList<ICookieIntercept> =
        mutableListOf(DefaultCookieIntercept(), SunKongCookieIntercept())

    /**
     * These layout resources are public vars, so other code can replace the web view screens'
     * layouts.
     */
    var defaultWebViewLayout = R.layout.common_activity_x5webview

    var defaultWebViewNoTitleLayout = R.layout.common_activity_notitle_x5webview

    fun getForceWebViewAppVersion(): String? {
        return forceWebViewAppVersion
    }

    /**
     * The value also goes to the cloud CookieManager; the web view cookie changes only on the next
     * refreshWebviewCookie.
     */
    fun setForceWebViewAppVersion(forceWebViewAppVersion: String?) {
        CookieManager.setForceWebViewAppVersion(forceWebViewAppVersion)
        this.forceWebViewAppVersion = forceWebViewAppVersion
    }

    fun initX5() {
        // Without user consent, sensitive SDK APIs are disabled before any other QbSdk call.
        if (!AppPrivacyManager.checkUserIsAgree()) {
            QbSdk.disableSensitiveApi()
        }
        BusManager.getBus()
            .register(this)
        X5WebViewCacheManager.INSTANCE.init()
        X5LogUtils.enable = logEnable()
        // Reapplies the saved force-system preference on each start, because setForceSysWebView
        // stores it in SPUtils.
        if (isForceSysWebView()) {
            QbSdk.forceSysWebView()
        }
        // Engine options are set before initX5Environment so that the preload uses them.
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        // 非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true)
        // 预加载x5内核
        QbSdk.initX5Environment(Utils.getContext(), object : QbSdk.PreInitCallback {
            // Rebuilds the cookies once the X5 core has finished initializing.
            override fun onCoreInitFinished() {
                if (X5LogUtils.enable) {
                    Log.i(X5WebViewManager::class.simpleName, "onCoreInitFinished")
                }
                refreshWebviewCookie()
            }

            override fun onViewInitFinished(b: Boolean) {
                if (X5LogUtils.enable) {
                    Log.i(X5WebViewManager::class.simpleName, "onViewInitFinished $b")
                }
            }
        })
    }

    private val X5_WEB_VIEW_FORCE_SYS_WEB_VIEW = "X5_WEB_VIEW_FORCE_SYS_WEB_VIEW"
    /**
     * Returns false when nothing has been stored.
     */
    fun isForceSysWebView(): Boolean {
        return SPUtils.getInstance()
            .get(Utils.getContext(), X5_WEB_VIEW_FORCE_SYS_WEB_VIEW, false, ModuleCommon) as Boolean
    }

    fun getIsSysWebViewForcedByOuter(): Boolean {
        return QbSdk.getIsSysWebViewForcedByOuter()
    }

    /**
     * Applies the switch to QbSdk at once and saves it, so initX5 repeats it on the next start.
     */
    fun setForceSysWebView(forced: Boolean) {
        if (forced) {
            QbSdk.forceSysWebView()
        } else {
            QbSdk.unForceSysWebView()
        }
        SPUtils.getInstance().put(Utils.getContext(), X5_WEB_VIEW_FORCE_SYS_WEB_VIEW, forced, ModuleCommon)
    }

    fun addDefaultJumpNewWhiteList(uriString: String) {
        if (!defaultJumpNewWhiteList.contains(uriString)) {
            defaultJumpNewWhiteList.add(uriString)
        }
    }

    fun addInnerOpenWhiteList(uriString: String) {
        if (!innerOpenWhiteList.contains(uriString)) {
            innerOpenWhiteList.add(uriString)
        }
    }

    fun checkDefaultUriCanJumpNew(uri: String): Boolean {
        if (!defaultJumpNewWhiteList.isNullOrEmpty()) {
            for (string in defaultJumpNewWhiteList) {
                if (uri.contains(string)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses the same substring rule as checkDefaultUriCanJumpNew, checked against the inner-open
     * list.
     */
    fun checkUriWithInnerOpen(uri: String): Boolean {
        if (!innerOpenWhiteList.isNullOrEmpty()) {
            for (string in innerOpenWhiteList) {
                if (uri.contains(string)) {
                    return true
                }
            }
        }
        return false
    }

    fun isFontSizeBig(): Boolean {
        return SPUtils.getInstance()
            .get(Utils.getContext(), FEED_CARD_FONT_SIZE_BIG, false, ModuleCommon) as Boolean
    }

    fun setFontSizeBig(isBig: Boolean) {
        SPUtils.getInstance().put(Utils.getContext(), FEED_CARD_FONT_SIZE_BIG, isBig, ModuleCommon)
    }

    fun getFontSize(): Int {
        //1:特小
        //2:小
        //3:标准
        //4:大
        //5:特大
        return SPUtils.getInstance().get(Utils.getContext(), H5_FONT_SIZE, 3, ModuleCommon) as Int
    }

    fun setFontSize(fontSize: Int) {
        SPUtils.getInstance().put(Utils.getContext(), H5_FONT_SIZE, fontSize, ModuleCommon)
    }

    fun logEnable(): Boolean {
        return SPUtils.getInstance()
            .get(Utils.getContext(), X5_WEB_VIEW_LOG_PRINT_ENABLE, false, ModuleCommon) as Boolean
    }

    fun setLogEnable(enable: Boolean) {
        SPUtils.getInstance()
            .put(Utils.getContext(), X5_WEB_VIEW_LOG_PRINT_ENABLE, enable, ModuleCommon)
    }

    /**
     * Login, token change and logout all rebuild the whole cookie set. After logout the token
     * cookie is gone, because the rebuild clears all cookies and doCloudCookie skips the token
     * when not logged in.
     */
    @Subscribe
    fun onLogin(event: LoginEvent) {
        refreshWebviewCookie()
    }

    @Subscribe
    fun onTokenChanged(event: TokenEvent) {
        refreshWebviewCookie()
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        refreshWebviewCookie()
    }

    //我们在用Android官方的、接口请求框架的时候 每次请求 需要手动把Cookie添加到请求头Header中,
    //但是如用了Webview的话，所有请求就不用我们管了,都是Webview帮我们集成起来了,只有第一次要我们手动添加
    fun refreshWebviewCookie()
    {
        if (X5LogUtils.enable) {
            Log.i(X5WebViewManager::class.simpleName, "refreshWebviewCookie")
        }
        val cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        try {
            // Clearing first means only the cookies doCloudCookie writes remain. An exception from
            // any step is caught and printed, and flush is then not reached.
            cookieManager.removeAllCookies(null)
            doCloudCookie(cookieManager)
            cookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun doCloudCookie(cookieManager: com.tencent.smtt.sdk.CookieManager) {
        // 账号登录态写入cookie
        if (User.INSTANCE.isLogin()) {
            val token = User.INSTANCE.getTokenBean().access_token
            if (!TextUtils.isEmpty(token)) {
                setCookie(cookieManager, "$CLOUD_SSO_TOKEN=$token")
            }
        }

        // 写入设备ID
        val deviceId = "deviceId=" + CommonConfig.INSTANCE.deviceId
        setCookie(cookieManager, deviceId)
        if (X5LogUtils.enable) {
            Log.i(X5WebViewManager::class.simpleName, deviceId)
        }

        // 启动x5app
        setCookie(cookieManager, "$IS_APP=" + "YES")
        setCookie(cookieManager, "deviceType=" + "ANDROID")
        setCookie(cookieManager, "prdId=" + Cloud.productId)

        // 防止状态欄遮擋
        val cookieTopV = SAFE_PADDING_TOP + "=" + StatusBarStyleUtils.getStatusBarHeightDp(Utils.getContext())
        setCookie(cookieManager, cookieTopV)
        setCookie(cookieManager, "$SAFE_PADDING_BOTTOM=0")

        // App版本号
        val forceAppVersion = forceWebViewAppVersion
        // Example: a forced version of null or "" writes appVersion=<baseVersion>, while a forced
        // "9.9" writes appVersion=9.9.
        if (forceAppVersion == null || forceAppVersion.isEmpty()) {
            setCookie(cookieManager, APP_VERSION + "=" + CommonConfig.INSTANCE.baseVersion)
        } else {
            setCookie(cookieManager, "$APP_VERSION=$forceAppVersion")
        }
    }

    /**
     * Added intercepts run after the two defaults and affect only cookies written by later
     * refreshes.
     */
    fun addCookieIntercept(intercept: ICookieIntercept) {
        cookieIntercepts.add(intercept)
    }

    private fun setCookie(cookieManager: com.tencent.smtt.sdk.CookieManager, domainCookie: String) {
        // 加载app预置的cookie
        for (intercept in cookieIntercepts) {
            intercept.setCookie(cookieManager, domainCookie)
        }
    }

}
