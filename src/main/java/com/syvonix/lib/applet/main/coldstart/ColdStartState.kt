/*
 * Starts an applet from scratch out of the launch intent. First it reads the config and app info
 * JSON from the intent, and it finishes the activity if either one is unusable. Next it registers
 * the process, sets up logging, inflates the layout and prepares the window, the title bar and the
 * loading page. After that it runs the shared start logic. If the intent carries no error, it
 * checks the session with the server, starts the applet and registers its receivers; if the intent
 * does carry one, it hands it to the applet error handler. The app-create report is sent on both
 * paths.
 */
package com.syvonix.lib.applet.main.coldstart

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.common.AppletRegistry
import com.syvonix.lib.applet.extensions.common.DisplayUtils
import com.syvonix.lib.applet.extensions.common.StatusBarHelper
import com.syvonix.lib.applet.ipc.AppCreateParams
import com.syvonix.lib.applet.main.AppletProcessManager
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.appletloadinglayout.FinAppletDefaultLoadingPage
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.sdk.event.helper.AppletEventHelper
import com.syvonix.lib.applet.utils.AppletStoreUtils
import com.syvonix.lib.applet.utils.NetworkChangeListener
import com.syvonix.lib.applet.utils.ThemeUtils
import com.syvonix.xlog.XLogManager

internal class ColdStartState : BaseColdStartState {

    constructor(activity: FinAppHomeActivity) : super(activity)

    /**
     * super is not called here; initApplet calls it after the layout and window are set up, so the
     * base start and its "start" log happen only once the views exist.
     */
    override fun onStartApplet() {
        initApplet()
    }

    private fun initApplet() {
        val intent = activity.intent

        // 解析config
        if (!parseConfig(intent)) {
            // parseConfig has already finished the activity, so returning here skips every later
            // step, including the app-create report.
            return
        }

        // 解析info
        if (!parseInfo(intent)) {
            return
        }

        // 解析isSingleTask
        stateContext.isSingleTask = intent.getBooleanExtra("isSingleTask", false)

        // 解析isSingleProcess
        stateContext.isSingleProcess = intent.getBooleanExtra("isSingleProcess", false)

        val appId = finAppInfo.appId
        // appId here is never null or empty, because parseInfo returned false for that case.
        AppletProcessManager.register(appId, activity)

        // 运营日志相关
        XLogManager.getInstance().let {
            it.init(activity, appId, finAppConfig.xLogDir)
            it.setLevel(finAppConfig.logLevel)
            it.keepAlive = finAppConfig.logMaxAliveSec
        }

        FinAppTrace.d(TAG, String.format("Applet [%s] open", appId))

        //埋点记录小程序打开时间
        logLaunchTiming()

        //设置多进程通信Subscriber
        activity.finAppletContainer.multiProcessModule.setEventSubscriber(activity)

        // This must come before setupWindow, which looks up capsuleLayout with !! and would throw
        // if the layout were not inflated yet.
        activity.setContentView(R.layout.fin_applet_activity_app_home)

        // setupWindow
        setupWindow()

        // call base startApplet
        super.onStartApplet()

        // check error
        val error = getError(intent)
        // Whether the intent holds an "error" parcelable decides between a normal start and error
        // handling.
        if (error == null) {
            checkSession(intent)

            // If no registry entry exists for this appId, the safe call skips the start with no
            // error.
            AppletRegistry.get()[appId]?.startApplet(appId)
            registerReceivers()

            // 小程序生命周期返回事件触发
            AppletEventHelper.setActivity(activity)

            appletEventHandler.handleStartApplet(finAppInfo)
        } else {
            // 异常处理
            appletEventHandler.fetchApplet().handleAppletError(error, false)
        }

        // 上传appCreate
        reportAppCreate()
    }

    /**
     * Builds AppCreateParams from this process's pid and the activity's task id. Each nullable app
     * field becomes "" instead of null. isReview is filled from isColdBoot().
     */
    private fun reportAppCreate() {
        val appId = finAppInfo.appId
        val isPlugin = stateContext.isPlugin()
        FinAppTrace.d(TAG, "onAppCreate : $appId, $isPlugin")
        activity.invokeAidlServerApi("onAppCreate") { serverApi ->
            serverApi.onAppCreate(AppCreateParams(
                            pid = Process.myPid(),
                            taskId = activity.taskId,
                            isPlugin = isPlugin,
                            appId = appId,
                            appType = finAppInfo.appType ?: "",
                            appVersion = finAppInfo.appVersion ?: "",
                            appMd5 = finAppInfo.md5 ?: "",
                            storeName = finAppInfo.finStoreConfig.storeName ?: "",
                            frameVersion = finAppInfo.frameworkVersion ?: "",
                            isReview = stateContext.isColdBoot(),
                            isHide = stateContext.isHide()
                    ))
        }
    }

    /**
     * Compares the intent's sessionId, or "" if it is missing, with the one the server returns.
     * For example, an intent with no sessionId against a server id "s1" counts as a mismatch. On a
     * mismatch with isBindAppletWithMainProcess set, it flags the session error, notifies the
     * server that the applet closed, and shows a dialog that kills the process. Otherwise it just
     * adopts the server's id. Equal ids change nothing.
     */
    private fun checkSession(intent: Intent) {
        val sessionId = intent.getStringExtra("sessionId") ?: ""
        activity.invokeAidlServerApi("getSessionId") { serverApi ->
            val sid = serverApi.getSessionId()
            FinAppTrace.d(TAG, "sessionId:$sid,extraSessionId:$sessionId, ${sessionId == sid}")
            if (sid != sessionId) {
                if (finAppConfig.isBindAppletWithMainProcess) {
                    stateContext.setObtainSessionError(true)
                    FinAppTrace.d(TAG, "onAppCreate,different sessionId ,kill process")
                    val appId = finAppInfo.appId
                    serverApi.notifyAppletClosed(appId)
                    AlertDialog.Builder(activity)
                            .setMessage(finAppConfig.killAppletProcessNotice
                                    ?: "APP已被关闭，小程序无法单独使用，请您重新打开APP再使用小程序。")
                            .setPositiveButton("确定") { _, _ ->
                                serverApi.killAppletProcess(appId)
                                stateContext.killAppletProcess()
                            }
                            .setCancelable(false)
                            .show()
                } else {
                    activity.finAppletContainer.updateSessionId(sid)
                }
            }
        }
    }

    private fun getError(intent: Intent): Error? {
        // Returns null when the intent has no "error" extra.
        return intent.getParcelableExtra("error")
    }

    private fun parseConfig(intent: Intent): Boolean {
        // A missing extra makes Gson return null, and malformed JSON throws. Both cases end up as
        // null below.
        val config = try {
            gson.fromJson(intent.getStringExtra("finAppConfig"), FinAppConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (config == null) {
            Log.e(TAG, "Invalid finAppConfig, start applet failed.")
            activity.finish()
            return false
        }
        // Stored before any later step reads the config.
        stateContext.config = config
        return true
    }

    private fun parseInfo(intent: Intent): Boolean {
        val appInfo = try {
            gson.fromJson(intent.getStringExtra("finAppInfo"), FinAppInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Read before the null checks, so it may be null, and it is passed on as is.
        val extAppIds = intent.getStringArrayListExtra("finAppExtensionWhiteList")
        if (appInfo == null) {
            FinAppTrace.e("Invalid finAppInfo, start applet failed.")
            activity.finish()
            return false
        }
        val appId = appInfo.getAppId()
        // An info object that parses but has no appId is rejected the same way as unparseable
        // info.
        if (appId.isNullOrEmpty()) {
            FinAppTrace.e(TAG, "Invalid appId, start applet failed.")
            activity.finish()
            return false
        }
        // Saves the appId under the store name from the app's store config.
        AppletStoreUtils.putAppId(
                activity,
                appInfo.getFinStoreConfig().getStoreName(),
                appInfo.getAppId()
        )
        stateContext.setAppInfo(appInfo, extAppIds, false)
        return true
    }

    private fun setupWindow() {
        val toolbar = activity.findViewById<FrameLayout>(R.id.capsuleLayout)!!
        // The toolbar's top padding follows the system window top inset in portrait and is 0 in
        // landscape. For example, an inset of 72px gives 72px of padding in portrait and 0 in
        // landscape. The orientation is read again on each inset dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            val top = insets.systemWindowInsetTop
            view.setPadding(view.paddingLeft, if (stateContext.screenOrientation == Configuration.ORIENTATION_LANDSCAPE) 0 else top, view.paddingRight, view.paddingBottom)
            insets
        }

        val delegate: AppCompatDelegate = activity.delegate
        ThemeUtils.applyTheme(delegate, finAppConfig.uiConfig)

        // Outside float mode, orientation comes from the intent and defaults to portrait. The
        // status bar is black in the dark theme and white otherwise. If the orientation is neither
        // portrait nor landscape, no status bar color is set.
        if (!finAppConfig.isFloatModel) {
            activity.requestedOrientation = activity.intent.getIntExtra("requestedOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            val color = if (ThemeUtils.getCurrentAppTheme(activity) == "dark") Color.BLACK else Color.WHITE
            when (DisplayUtils.getScreenOrientation(activity)) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    StatusBarHelper.setStatusBarWithColor(activity, null, color)
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    StatusBarHelper.setLandscapeStatusBarWithColor(activity, null, color)
                }
            }
        } else {
            // In float mode the current configuration orientation is used instead of the intent's
            // value.
            stateContext.switchRequestedOrientation(activity.resources.configuration.orientation)
        }
        activity.configFloatWindow(containerView)
        setupTitleBar()
        showLoadingLayout()
        stateContext.checkEGuardSwitchIfNeed()

        // Falls back to UI_MODE_NIGHT_NO when resources or configuration is null.
        stateContext.switchDarkModel(activity.resources?.configuration?.uiMode
                ?: Configuration.UI_MODE_NIGHT_NO)

    }

    private fun setupTitleBar() {
        titleBar.setupShadow(false, !stateContext.isHiddenShadow())
        titleBar.onMoreButtonClickListener = View.OnClickListener {
            // Nothing happens if there is no current page view.
            stateContext.getPageView()?.showMoreMenu()
        }
        titleBar.onCloseButtonClickListener = View.OnClickListener {
            stateContext.closeAppletByFinishPage()
        }
        //在暗黑模式下,没有指定loadingLayoutCls,设置标题栏配色为浅色
        if (ThemeUtils.getCurrentAppTheme(activity) == "dark") {
            val uiConfig = finAppConfig.uiConfig
            // Light buttons are used only when the dark theme, auto-adapt and no custom loading
            // layout class all hold.
            if (uiConfig != null && uiConfig.isAutoAdaptDarkMode && uiConfig.loadingLayoutCls == null) {
                titleBar.setButtonStyle("light")
            }
        }
    }

    private fun showLoadingLayout() {
        // The loading page must be created and added to the container before its layout can be
        // made visible below.
        createLoadingLayout()
        stateContext.setPageViewVisible()
        // 展示加载界面
        loadingPage.loadingLayout.visibility = View.VISIBLE
    }

    private fun registerReceivers() {
        val networkMonitor = stateContext.getNetworkMonitor()
        // Delivers connectivity broadcasts only from senders that hold broadcastPermission. The
        // listener is attached right after, so changes are forwarded to appletEventHandler.
        activity.registerReceiver(stateContext.getNetworkMonitor(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                broadcastPermission(activity), null)
        networkMonitor.networkChangeListener = object : NetworkChangeListener {
            override fun onChangeTriggered(isUnmetered: Boolean, networkType: String) {
                appletEventHandler.handleNetworkChange(isUnmetered, networkType)
            }
        }

        val appId = finAppInfo.appId

        // The cookie actions carry the appId as a suffix, so this receiver does not match cookie
        // broadcasts for other applets. For example, appId "a1" gives
        // "ACTION_SERVICE_SUBSCRIBE_COOKIE_SET.a1".
        val intentFilter = IntentFilter("ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER")
        intentFilter.addAction("ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE." + appId)
        intentFilter.addAction("ACTION_SERVICE_SUBSCRIBE_COOKIE_SET." + appId)

        activity.registerReceiver(
                stateContext.getSubscribeReceiver(),
                intentFilter,
                broadcastPermission(activity), null)
    }

    private fun createLoadingLayout() {
        // A custom class must have a public constructor that takes a Context and must implement
        // IFinAppletLoadingPage. Otherwise forName, getConstructor or the cast throws, and nothing
        // here catches it.
        val clsName = finAppConfig.uiConfig
                ?.loadingLayoutCls
                ?: FinAppletDefaultLoadingPage::class.java.name

        stateContext.setLoadingLayout(
            Class.forName(clsName)
                .getConstructor(Context::class.java)
                .newInstance(activity) as IFinAppletLoadingPage
        )

        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // Index 1 places the loading page right after the container's first child. The container
        // must already have at least one child, or addView throws IndexOutOfBoundsException.
        containerView.addView(loadingPage, 1, params)
    }

    companion object {
        private const val TAG = "ColdStartState"
    }
}
