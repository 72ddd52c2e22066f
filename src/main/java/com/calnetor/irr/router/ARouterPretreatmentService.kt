/*
 * Intercepts every ARouter navigation before it runs and decides whether ARouter proceeds or this
 * service handles the request itself. onPretreatment consults the high-point strategy first, then
 * checks the path or URL text for four special cases: a router dialog, login-gated links, links
 * for the separate irobot app and account-opening mini-program links. A handled case returns
 * false, so ARouter drops the original navigation, and anything else returns true. After login,
 * checkNeedLogin navigates again, which passes back through this service.
 */
package com.calnetor.irr.router

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.fund.web.HighPointPretreatmentStrategy
import com.calnetor.iia.module_common.base.ActivityLifecycle
import com.calnetor.iia.module_common.manager.click.RfLoginCallBack
import com.calnetor.iia.module_common.manager.handshake_v2.DownloadApk
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.view.dialog.IRobotCommonNewDialog
import com.calnetor.irr.application.OpenAccountMiniProgramTool

class ARouterPretreatmentService : PretreatmentService {

    /**
     * Built on the first onPretreatment call and reused by every later one.
     */
    private val highPointStrategy by lazy {
        HighPointPretreatmentStrategy()
    }

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        // With no URI the url is empty, so none of the contains checks below can match.
        val url = postcard.uri?.toString() ?: ""
        val path = postcard.path
        // A null result lets the checks below decide; only an explicit false stops navigation
        // here, and true also falls through.
        highPointStrategy.isInterceptARouter(postcard)?.let { isHighPointIntercept ->
            if (!isHighPointIntercept) {
                return false
            }
        }
        when {
            path == "/common/dialog" -> {showRouterDialog(postcard.uri)
            }
            url.contains("needLogin=1") -> {
                checkNeedLogin(url)
            }
            url.contains("openApp=irobot") -> {
                val openAppUrl = url.replace("openApp=irobot", "openApp=")
                openIrobotApp(openAppUrl)

            }
            url.contains("openaccount/miniprogram") -> {
                openMiniProgram(url)
            }
            else -> {
                return true
            }
        }
        return false
    }

    private fun showRouterDialog(uri: Uri) {
        try {
            val btnColor = uri.getQueryParameter("btnColor")
            val btnText = uri.getQueryParameter("btnText")
            val imgUrl = uri.getQueryParameter("imgUrl")
            val url = uri.getQueryParameter("url")
            val textColor = uri.getQueryParameter("textColor")
            // Each path below calls windowFinish, either at once or from the dismiss listener, so
            // the window queue is told this slot is done.
            if (btnColor != null && btnText != null && imgUrl != null && url != null) {
                val currentActivity = ActivityLifecycle.getLastActivity()
                if (currentActivity == null || currentActivity.isFinishing) {
                    WindowQueueManager.instance().windowFinish()
                } else {
                    val dialog = IRobotCommonNewDialog()
                    val bean = IRobotCommonNewDialog.SimpleInfo(imgUrl, url, btnText, btnColor, textColor ?: "#FF4040")
                    dialog.setOnDismissListener {
                        WindowQueueManager.instance().windowFinish()
                    }
                    dialog.showByNet(currentActivity, bean)
                }
            } else {
                WindowQueueManager.instance().windowFinish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            WindowQueueManager.instance().windowFinish()
        }
    }

    private fun openIrobotApp(url: String) {
        if (DownloadApk.checkAppInstalled("com.calnetor.irobot")) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // NEW_TASK is required when startActivity is called from a context that is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(
                    url.replace("https://", "datayesirobotapp://")
                        .replace("needLogin=0", "needLogin=1") + "&otherAppOpen=1"
                )
                Utils.getContext().startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The target app is not installed, so its APK is downloaded and the link itself is not
            // opened.
            DownloadApk.download(
                Utils.getContext(),
                "https://mobile.download.example/mobile/irobot_android/app-touyanfund-release.apk",
                "示例应用",
                "irobot-android"
            )
        }
    }

    private fun checkNeedLogin(url: String) {
        // Nothing navigates now; the listener later rebuilds the URL with needLogin=0 and
        // navigates again, so that second pass through onPretreatment skips the login branch.
        RfLoginCallBack.setLoginListener {
            try {
                val target = url
                    .replace("needLogin=1", "needLogin=0")
                ARouter.getInstance().build(Uri.parse(target)).navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun openMiniProgram(url:String){
        val currentActivity = ActivityLifecycle.getLastActivity()
        // With no live Activity the link is dropped, and onPretreatment still returns false.
        if(currentActivity != null && !currentActivity.isFinishing){
            OpenAccountMiniProgramTool.openMiniProgramWithContextAndUrl(currentActivity,url)
        }
    }

    /**
     * No setup is needed here because the strategy is created lazily.
     */
    override fun init(context: Context?) {

    }
}
