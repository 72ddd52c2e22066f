/*
 * Builds the settings screen. init binds each row from the layout, hides the account rows when no
 * user is logged in, and sends each row click to a handler that opens an ARouter path or starts an
 * activity. Several handlers also send a click tracking event with module 5 and page 3. Clearing
 * the cache starts some cleanup at once and the rest after a 300 ms timer, then refreshes the size
 * label that showCacheSizeView also fills at startup. Logout disables two rows while its dialog is
 * up and re-enables them 500 ms later, and onResume refreshes the notification hint each time the
 * screen returns.
 */
package com.calnetor.irr.my.simplepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.Environment
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_bus.BusManager
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.storage.DataCleanManager
import com.calnetor.common_utils.sys.VersionUtil
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.TagsTextView
import com.calnetor.irr.my.R
import com.calnetor.irr.my.common.view.MineItemViewV2
import com.calnetor.irr.my.notification.settings.RecommendSettingsActivity
import com.calnetor.irr.rrp_api.home.enter.IHomeRecordService
import com.calnetor.irr.rrp_api.settings.ClearCacheEvent
import com.calnetor.whoseyourdaddy_api.crash.ICrashService
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.smtt.sdk.QbSdk

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Module 5 and page 3 here are the same ids that the click handlers below pass to ClickTrackInfo.
 */
@PageTracking(moduleId = 5, pageId = 3, pageName = "设置页")
class SettingActivity : BaseTitleActivity() {
    /**
     * Looked up on first use and nullable; the caller uses ?. so a missing service just skips the
     * call.
     */
    private val homeService: IHomeRecordService? by lazy {
        ARouter.getInstance().navigation(IHomeRecordService::class.java)
    }
    private val crashService: ICrashService? by lazy {
        ARouter.getInstance().navigation(ICrashService::class.java)
    }

    private var tvPrivacy: TagsTextView? = null
    private var commonTitleBar: DYTitleBar? = null

    private var itemLogout: TextView? = null
    private var itemAbout: MineItemViewV2? = null
    private var itemCleanCache: MineItemViewV2? = null
    private var itemCheckVersion: MineItemViewV2? = null
    private var itemThirdparty: MineItemViewV2? = null
    private var itemPermissions: MineItemViewV2? = null
    private var itemPersonalPrivacy: MineItemViewV2? = null
    private var itemAccountSecurity: MineItemViewV2? = null


    private var llLoginState: LinearLayout? = null
    private var llPersonalPrivacy: LinearLayoutCompat? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.my_activity_app_setting
    }

    /**
     * Counts taps on the title and is reset only on reaching 4, so the taps need not come in quick
     * succession.
     */
    private var titleBarClickCount = 0
    /**
     * Called once from onCreate after super.onCreate. Every lookup is nullable, so a row absent
     * from the layout silently gets no listener or text.
     */
    private fun init() {
        itemLogout = findViewById(R.id.item_logout)
        itemCheckVersion = findViewById(R.id.item_check_version)
        commonTitleBar = findViewById(R.id.common_title_bar)
        tvPrivacy = findViewById(R.id.tvPrivacy)
        llLoginState = findViewById(R.id.ll_login_state)
        llPersonalPrivacy = findViewById(R.id.ll_personal_privacy)
        itemAccountSecurity = findViewById(R.id.item_account_security)
        itemAbout = findViewById(R.id.item_about)
        itemPersonalPrivacy = findViewById(R.id.item_personal_privacy)
        itemPermissions = findViewById(R.id.item_permissions)
        itemThirdparty = findViewById(R.id.item_thirdparty)
        itemCleanCache = findViewById(R.id.item_clean_cache)

        commonTitleBar?.titleTextView?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            paint.isFakeBoldText = true
            // Tapping the title four times opens the hidden system settings page
            setOnClickListener {
                // The pre-increment makes the fourth tap read 4. Resetting to 0 means another four
                // taps are needed to open the page again.
                if (++titleBarClickCount == 4) {
                    titleBarClickCount = 0
                    ARouter.getInstance().build("/settings/system/hide").navigation()
                }
            }
        }

        tvPrivacy?.setSpannableText("《示例科技用户协议》及《隐私政策》\n示例科技股份公司版权所有")

        val userProtocol = "https://storage.example/apps/protocols/userPrivacyProtocol.html"
        // The two tag labels are copied from the text set just above.
        tvPrivacy?.setClickableTags(TagsTextView.TagBinder("《示例科技用户协议》") {
            val uri = Uri.parse(userProtocol)
            ARouter.getInstance().build(uri).navigation()
        }, TagsTextView.TagBinder("《隐私政策》") {
            val uri = Uri.parse(userProtocol)
            ARouter.getInstance().build(uri).navigation()
        })

        val currentVersion = VersionUtil.getVersionName(Utils.getContext())
        // Builds the version label from the environment: PRD with version 1.2.3 gives "v1.2.3", QA
        // or DEV gives "qa-1.2.3", and any other environment gives "stg-1.2.3".
        if (ModuleCommon.getEnvironment() != Environment.PRD) {
            itemCheckVersion?.itemOtherText = (if (ModuleCommon.getEnvironment() == Environment.QA || ModuleCommon.getEnvironment() == Environment.DEV) "qa-" else "stg-") + currentVersion
        } else {
            itemCheckVersion?.itemOtherText = "v$currentVersion"
        }

        // Checked only at creation, so these rows stay hidden until the activity is created again.
        if (!User.INSTANCE.isLogin()) {
            itemLogout?.visibility = View.GONE
            llLoginState?.visibility = View.GONE
            llPersonalPrivacy?.visibility = View.GONE
        }

        RxJavaUtils.viewClick(itemAccountSecurity) { onChangePasswordClicked() }
        itemAbout?.setOnClickListener { onAboutUsClicked() }
        RxJavaUtils.viewClick(itemPersonalPrivacy) { onPersonalPrivacyClicked() }
        RxJavaUtils.viewClick(itemPermissions) { onPermissionsClicked() }
        RxJavaUtils.viewClick(itemThirdparty) { onThirdPartyClicked() }
        RxJavaUtils.viewClick(itemCheckVersion) { onCheckVersionClicked() }
        RxJavaUtils.viewClick(itemCleanCache) { onClearCacheClicked() }
        RxJavaUtils.viewClick(itemLogout) { onLogoutClicked() }
        findViewById<View?>(R.id.item_notify_settings)?.let {
            RxJavaUtils.viewClick(it) {
                // With notifications enabled this opens the in-app reminder settings; otherwise it
                // opens the system notification page, and onResume updates the hint when the user
                // comes back.
                if (DYNotificationCompat.isNotificationEnabled(this)) {
                    ARouter.getInstance().build("/rrpmy/settings/remind").navigation()
                } else {
                    DYNotificationCompat.openNotificationPage(this)
                }

            }
        }

        findViewById<View?>(R.id.item_recommend_settings)?.let {
            RxJavaUtils.viewClick(it) {
                startActivity(Intent(this, RecommendSettingsActivity::class.java))
            }
        }

        findViewById<View?>(R.id.item_font_settings)?.let {
            RxJavaUtils.viewClick(it) {
                startActivity(Intent(this, FontSettingsActivity::class.java))
            }
        }

        showCacheSizeView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the hint shows while notifications are off and clears as soon
        // as they are turned on elsewhere.
        findViewById<MineItemViewV2?>(R.id.item_notify_settings)?.let {
            if (!DYNotificationCompat.isNotificationEnabled(this)) {
                it.itemOtherText = "你可能错过重大线索，点击开启提醒"
            } else {
                it.itemOtherText = ""
            }
        }

    }

    /**
     * Reads the size of cacheDir into the cache row. Any exception falls back to "0K". Called at
     * startup and again when cleanCache finishes or fails.
     */
    private fun showCacheSizeView() {
        try {
            itemCleanCache?.itemOtherText = DataCleanManager.getCacheSize(this.cacheDir)
        } catch (e: Exception) {
            e.printStackTrace()
            itemCleanCache?.itemOtherText = "0K"
        }
    }

    private fun onChangePasswordClicked() {
        ARouter.getInstance().build("/dycloud/account/security").navigation()
    }

    /**
     * Undoes the clickable flags that showLogoutDialog clears on the logout and version rows.
     */
    private val mEnableClickTask = Runnable { itemLogout?.isClickable = true;itemCheckVersion?.isClickable = true }

    private fun onPermissionsClicked() {
        val url = "https://storage.example/apps/protocols/rrpThirdPartPermissions.html"
        ARouter.getInstance().build("/datayesiia/webview").withString("url", url).navigation()
    }

    private fun onPersonalPrivacyClicked() {
        ARouter.getInstance().build("/dycloud/privacy/collect_list")
                .withString("url", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/collect-list").navigation()
    }

    private fun onThirdPartyClicked() {
        val url = "https://storage.example/apps/protocols/rrpThirdPartSDKs.html"
        ARouter.getInstance().build("/datayesiia/webview").withString("url", url).navigation()
    }

    private fun onCheckVersionClicked() {
        startActivity(Intent(this@SettingActivity, VersionActivity::class.java))
        Tracking.INSTANCE.getHelper().clickTrack(
                ClickTrackInfo.Builder().setModuleId(5).setPageId(3).setClickId(7).setName("版本号").build()
        )
    }

    /**
     * showLogoutDialog disables the rows first, then the re-enable task is posted 500 ms later on
     * the title bar. The rows therefore become clickable again after about half a second, whether
     * or not the dialog has been answered.
     */
    private fun onLogoutClicked() {
        showLogoutDialog()
        this@SettingActivity.mTitleBar!!.postDelayed(mEnableClickTask, 500L)
        Tracking.INSTANCE.getHelper().clickTrack(
                ClickTrackInfo.Builder().setModuleId(5).setPageId(3).setClickId(5).setName("退出登录").build()
        )
    }

    /**
     * cleanCache only schedules its work, so the home service clear, the pre-login cache clear and
     * the ClearCacheEvent all run before the timed file cleanup does.
     */
    private fun onClearCacheClicked() {
        cleanCache()
        homeService?.clearCache()
        JVerificationInterface.clearPreLoginCache()
        BusManager.getBus().post(ClearCacheEvent())
        Tracking.INSTANCE.getHelper().clickTrack(
                ClickTrackInfo.Builder().setModuleId(5).setPageId(3).setClickId(4).setName("清除缓存").build()
        )
    }

    private fun onAboutUsClicked() {
        ARouter.getInstance().build("/rrpmy/about/us").navigation()
        Tracking.INSTANCE.getHelper().clickTrack(
                ClickTrackInfo.Builder().setModuleId(5).setPageId(3).setClickId(3).setName("关于我们").build()
        )
    }

    /**
     * Shows the progress dialog, then waits 300 ms through a Single timer composed with
     * RxJavaUtils.singleIoToMain() before doing the actual deletion in onSuccess.
     */
    private fun cleanCache() = run {
        showProgress(false, "清理中，请稍候")
        Single.timer(300L, TimeUnit.MILLISECONDS)
                .compose(RxJavaUtils.singleIoToMain())
                .subscribe(object : SingleObserver<Long> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: Long) {
                        // Deletes the app's internal cache, then the web view cache, then the
                        // video player cache.
                        DataCleanManager.cleanInternalCache(getApplicationContext())
                        QbSdk.clearAllWebViewCache(this@SettingActivity, false)
                        GSYVideoManager.instance().clearAllDefaultCache(this@SettingActivity)
                        // The label is refreshed before the progress dialog is hidden, so the row
                        // already shows the post-clean size when the dialog goes away.
                        showCacheSizeView()
                        hideProgress()
                    }

                    override fun onError(e: Throwable) {
                        showCacheSizeView()
                    }
                })
    }

    /**
     * Disables the version and logout rows before showing the dialog. Confirming logs the user
     * out, clears the web view cache and closes this screen. Cancel has a null listener, so it
     * only dismisses the dialog. setCancelable(false) means back or an outside touch does not
     * dismiss it, so one of the two buttons must be pressed.
     */
    private fun showLogoutDialog() {
        itemCheckVersion?.isClickable = false
        itemLogout?.isClickable = false
        AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert).setMessage(getString(R.string.my_logout_current_account))
                .setPositiveButton(getString(R.string.my_ok)) { _, _ ->
                    UserManager.INSTANCE.loginOut()
                    QbSdk.clearAllWebViewCache(this@SettingActivity, false)
                    finish()
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .setCancelable(false)
                .show()
    }
}
