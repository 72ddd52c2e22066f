/*
 * Holds app-wide account and login settings, theme values and startup setup in a single enum
 * instance. Both init overloads end in initCloud, which stores the application and initializes
 * Utils in every process. Only in the main process does it set the RxJava error handler, start
 * ARouter, configure modules and Cloud through initConfig, register activity callbacks and pick
 * theme values by package name. initOneBtnLogin and initWebView are separate entry points that use
 * the same main-process gate, either passed in or worked out by isAppMainProcess. Theme fields
 * hold defaults until initCloud runs, so code that reads them earlier sees those defaults.
 */
package com.calnetor.rrp.cloud

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import cn.jiguang.api.JCoreInterface
import cn.jiguang.verifysdk.api.JVerificationInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.Environment
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.ModuleManager
import com.calnetor.iia.module_common.base.ActivityLifecycle
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.login.ILoginService
import com.calnetor.rrp.cloud.user.security.AccountSecurityActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

enum class CalneTorCloud {
    INSTANCE;

    @ColorInt
    var cloudThemeColor = Color.parseColor("#3d7dff")
    @ColorInt
    var cloudThemeColorLink = Color.parseColor("#3d7dff")

    /**
     * Null until initCloud runs in the main process, which then loads one of two selector
     * drawables depending on the package name.
     */
    var cloudThemeSelectColor: Drawable? = null

    /**
     * Stays 0 unless initCloud takes the package-name branch and loads a color resource.
     */
    @ColorInt
    var cloudThemeSelectTextColor: Int = 0
    /**
     * Drawable resource names kept as strings; initCloud swaps these three for alternate names
     * when the package name matches.
     */
    var cloudThemeJPushBtn = "cloud_jpush_auth_login_btn_bg"
    var cloudIcRoundChecked = "cloud_ic_round_checked"
    var cloudIcRoundUnChecked = "cloud_ic_round_unchecked"

    //Logo
    var cloudAppLogoPath: String? = null
    /**
     * Only initAgreementUrl can set this, together with privacyPolicyUrl.
     */
    var userAgreementUrl: String? = null
        private set
    var privacyPolicyUrl: String? = null
        private set
    var deregisterNoticeUrl: String? = null


    /**
     * Defaults to AccountSecurityActivity and can be replaced by the host app.
     */
    var accountSecurityActivityClass: Class<out Activity> = AccountSecurityActivity::class.java
    private var application: Application? = null
    private var isDebug = false
    var deregisterCheckPath: String? = null

    private var isIRobotApp = false
    /**
     * initOneBtnLogin sets this to true before its process check, so it is true even in non-main
     * processes.
     */
    var enableQuickLogin = false

    /**
     * Works out the main-process flag through ActivityManager; the other overload lets the caller
     * supply it.
     */
    fun init(application: Application, environment: Environment, productId: String, channelId: String?, isDebug: Boolean) {
        initCloud(isAppMainProcess(application), application, environment, productId, channelId, isDebug)
    }


    fun init(application: Application, environment: Environment, productId: String, channelId: String?, isDebug: Boolean, isAppMainProcess: Boolean) {
        initCloud(isAppMainProcess, application, environment, productId, channelId, isDebug)
    }

    /**
     * 如果初始化的进程为应用的主进程，则初始化路由、配置及主题
     *
     * @param application     当前应用的context
     * @param environment     当前的环境
     * @param productId       产品id
     * @param channelId       渠道id
     * @param isDebug         当前是否为调试模式
     */
    private fun initCloud(isAppMainProcess: Boolean, application: Application, environment: Environment, productId: String, channelId: String?, isDebug: Boolean) {
        this.application = application
        this.isDebug = isDebug
        val applicationContext = application as Context
        // Runs in every process, unlike the rest of this setup.
        Utils.init(application)
        if (isAppMainProcess) {
            RxJavaUtils.setErrorHandler()
            // ARouter's log and debug switches take effect only when called before ARouter.init.
            if (isDebug) {
                ARouter.openLog()
                ARouter.openDebug()
                ARouter.printStackTrace()
            }
            ARouter.init(application)
            // Runs after ARouter.init, so module setup can already use routing.
            initConfig(application,environment, productId, channelId, isDebug)
            application.registerActivityLifecycleCallbacks(ActivityLifecycle)

            // Exact match on the package name; the flag also backs isRobotFinance.
            isIRobotApp = application.packageName == "com.calnetor.irobot"
            if (isIRobotApp) {
                cloudThemeColor = Color.parseColor("#ff4040")
                cloudThemeColorLink = Color.parseColor("#ff4040")
                cloudThemeJPushBtn = "cloud_jpush_auth_login_btn_bg_ff4040"
                cloudIcRoundChecked = "cloud_ic_round_checked_red"
                cloudIcRoundUnChecked = "cloud_ic_round_unchecked"
                cloudThemeSelectColor = ContextCompat.getDrawable(applicationContext, R.drawable.cloud_selector_drawable_enable_shape_ff4040_50_ff4040)
                cloudThemeSelectTextColor = ContextCompat.getColor(applicationContext, R.color.color_W1)
            } else {
                // For other packages only the selector drawable changes; the other theme fields
                // keep their defaults.
                cloudThemeSelectColor = ContextCompat.getDrawable(applicationContext, R.drawable.cloud_selector_drawable_enable_shape_b14_h1)
            }
        }
    }

    fun initOneBtnLogin(application: Context, isDebug: Boolean) {
        initOneBtnLogin(application, isDebug, isAppMainProcess(application))
    }

    fun initOneBtnLogin(application: Context, isDebug: Boolean, isAppMainProcess: Boolean) {
        enableQuickLogin = true
        if (isAppMainProcess) {
            // JVerification is initialized only in the main process; the debug mode is set before
            // init.
            JCoreInterface.setWakeEnable(application, false)
            JVerificationInterface.setDebugMode(isDebug)
            JVerificationInterface.init(application)
            val scope = GlobalScope
            // Waits 500 ms on GlobalScope, then finds ILoginService through ARouter and prefetches
            // the auth token, so ARouter must already be initialized by init.
            scope.launch(block = {
                delay(500)
                ARouter.getInstance().navigation(ILoginService::class.java).preFetchAuthToken()
            })
        }
    }

    fun initWebView(application: Application) {
        initWebView(application, isAppMainProcess(application))
    }

    fun initWebView(application: Application, isAppMainProcess: Boolean) {
        if (isAppMainProcess) {
            // X5 is initialized only in the main process; other processes do nothing here.
            X5WebViewManager.initX5()
        }
    }


    /**
     * 数据初始化
     *
     * @param context     当前的上下文
     * @param environment 当前的环境
     * @param productId   产品ID
     * @param channelId   带上渠道统计
     * @param isDebug     是否开启Debug模式
     */
    private fun initConfig(context: Application, environment: Environment, productId: String, channelId: String?, isDebug: Boolean) {
        // ModuleManager is initialized before ModuleCommon is registered with it.
        ModuleManager.init(context, environment, isDebug)
        // Fixed values for Cloud's static settings; the app version and device id come from
        // CommonConfig.
        Cloud.mobileType = "1"
        Cloud.setDebug(isDebug)
        Cloud.setAppVersion(CommonConfig.INSTANCE.getBaseVersion())
        Cloud.setDeviceId(CommonConfig.INSTANCE.getDeviceId())
        Cloud.setPromotionId("0")
        ModuleManager.register(ModuleCommon)

        // An empty or null channel leaves the previous CommonConfig.INSTANCE.channedId unchanged.
        if (!channelId.isNullOrEmpty()) {
            CommonConfig.INSTANCE.setChannedId(channelId)
        }
        // Example: channelId null or "" sets product id "9" whatever productId was passed, while
        // channelId "abc" sets the given productId.
        Cloud.setProductId(if (channelId.isNullOrEmpty()) "9" else productId)
    }

    /**
     * 返回当前程序是否在主进程
     *
     * @param app 当前的上下文
     * @return 判断当前的进程是否在主进程
     */
    private fun isAppMainProcess(app: Context): Boolean {
        // Finds the running process whose pid matches this one and compares its name with the
        // package name; a null process list counts as the main process.
        val pid = android.os.Process.myPid()
        var mainProcessName = ""
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val infos = am.runningAppProcesses ?: return true
        for (info in infos) {
            if (info.pid == pid) mainProcessName = info.processName
        }
        return app.packageName == mainProcessName
    }

    /**
     * Both URLs are always set together, and nothing here checks them.
     */
    fun initAgreementUrl(userAgreementUrl: String, privacyPolicyUrl: String) {
        this.userAgreementUrl = userAgreementUrl
        this.privacyPolicyUrl = privacyPolicyUrl
    }

    fun initDeregisterNoticeUrl(noticeUrl: String) {
        deregisterNoticeUrl = noticeUrl
    }

    /**
     * Returns the package-name flag from initCloud, which is false before init or when init ran
     * outside the main process.
     */
    fun isRobotFinance(): Boolean {
        return isIRobotApp
    }
}
