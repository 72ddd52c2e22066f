package com.calnetor.irr.launch.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_push.calnetor.DyNotificationBean
import com.calnetor.iia.module_common.privacy.AppPrivacyManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.AppData
import com.calnetor.irr.Touch3dManager
import com.calnetor.irr.balance.common.beans.ActivityInfoForUI
import com.calnetor.irr.gongyong.comm.router.RouteHelper
import com.calnetor.irr.utils.AppTrackUtils
import com.calnetor.irrpro.R
import com.calnetor.rrp.cloud.user.privacy.PrivacyDialogFragment

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The start screen. MainActivity and CompanyNotificationMainActivity hand it the push the user
 * opened ("pushBean") and the deep link (the intent's data). On the first start it asks for the
 * privacy consent; a refusal that ends in the browse mode opens the browse-mode home instead. After
 * consent it runs AppData's start-up sync and shows the day's launch ad, if there is one, for a few
 * seconds (a tap opens the ad's page, "skip" hides that ad for the rest of the day), then opens the
 * main screen and hands the deep link or the push's page on to the router.
 * A start in the browse mode chosen earlier opens the browse-mode home; opened again while the app
 * showed it (its 进入完整模式), it asks for the consent.
 */
@Route(path = "/app/launch/splash")
class SplashActivity : AppCompatActivity() {

    private var pushBean: DyNotificationBean? = null
    private var deepLink: Uri? = null
    private val adWrapper by lazy { SplashAdBgWrapper() }
    private var countDown: Disposable? = null
    private var mainOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_splash)
        pushBean = intent.getSerializableExtra(KEY_PUSH_BEAN) as? DyNotificationBean
        deepLink = intent.data
        Touch3dManager.INSTANCE.checkTrack(deepLink)
        when {
            AppPrivacyManager.checkUserIsAgree() -> onStartAgreed()
            // The browse mode chosen on an earlier start keeps the app in it until the user leaves it.
            AppPrivacyManager.checkOpenBrowseMode() && !browseModeShown -> openBrowseMode()
            else -> PrivacyDialogFragment { agreed ->
                if (agreed) {
                    onStartAgreed()
                } else {
                    openBrowseMode()
                }
            }.show(supportFragmentManager)
        }
    }

    override fun onDestroy() {
        countDown?.dispose()
        super.onDestroy()
    }

    private fun onStartAgreed() {
        AppData.INSTANCE.appStartDataSyncHandle(this, null)
        val adInfo = adWrapper.getViewSplashAdInfo()
        if (adInfo?.bitmap == null) {
            openMain()
        } else {
            showAd(adInfo)
        }
    }

    private fun showAd(adInfo: ActivityInfoForUI) {
        val ivAd = findViewById<ImageView>(R.id.iv_splash_ad)
        val tvSkip = findViewById<TextView>(R.id.tv_splash_skip)
        ivAd.setImageBitmap(adInfo.bitmap)
        ivAd.visibility = View.VISIBLE
        tvSkip.visibility = View.VISIBLE
        tvSkip.text = getString(R.string.app_splash_skip, AD_SECONDS)
        ivAd.setOnClickListener {
            // The main screen opens first, so that the ad's page is on top of it.
            openMain()
            adWrapper.onAdBgClicked(this, adInfo)
        }
        tvSkip.setOnClickListener {
            adWrapper.setTodayIsSkip(adInfo.jumpUrl)
            AppTrackUtils.clickJumpAdTrack(adInfo.jumpUrl)
            openMain()
        }
        countDown = Observable.intervalRange(1, AD_SECONDS, 1, 1, TimeUnit.SECONDS)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe({ passed ->
                tvSkip.text = getString(R.string.app_splash_skip, AD_SECONDS - passed)
                if (passed >= AD_SECONDS) {
                    openMain()
                }
            }, Throwable::printStackTrace)
    }

    /**
     * Opens the main screen once, then the page that the deep link or the push names on top of it.
     */
    private fun openMain() {
        if (mainOpened) {
            return
        }
        mainOpened = true
        ARouter.getInstance().build(MAIN_PATH).navigation(this)
        val link = deepLink?.toString() ?: pushBean?.url
        if (!link.isNullOrEmpty()) {
            RouteHelper.launchUrl(link)
        }
        finish()
    }

    private fun openBrowseMode() {
        browseModeShown = true
        // By name: the browse-mode home (home part) is listed in the manifest; its class comes in
        // with the home part.
        startActivity(Intent().setClassName(this, BROWSE_MODE_HOME))
        finish()
    }

    companion object {
        const val KEY_PUSH_BEAN = "pushBean"
        const val MAIN_PATH = "/app/rrpmain/app"
        private const val BROWSE_MODE_HOME = "com.calnetor.irr.home.browse.BrowseModeHomeActivity"
        private const val AD_SECONDS = 5L

        /** Whether this run of the app has shown the browse-mode home. */
        private var browseModeShown = false
    }
}
