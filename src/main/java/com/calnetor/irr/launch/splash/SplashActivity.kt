package com.calnetor.irr.launch.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_push.calnetor.DyNotificationBean
import com.calnetor.iia.module_common.privacy.AppPrivacyManager
import com.calnetor.irr.Touch3dManager
import com.calnetor.irr.gongyong.comm.router.RouteHelper
import com.calnetor.irrpro.R
import com.calnetor.rrp.cloud.user.privacy.PrivacyDialogFragment

/**
 * The start screen. MainActivity and CompanyNotificationMainActivity hand it the push the user
 * opened ("pushBean") and the deep link (the intent's data). On the first start it asks for the
 * privacy consent; a refusal that ends in the browse mode opens the browse-mode home instead. After
 * consent it opens the main screen and hands the deep link or the push's page on to the router.
 * A start in the browse mode chosen earlier opens the browse-mode home; opened again while the app
 * showed it (its 进入完整模式), it asks for the consent.
 * (The day's launch ad of SplashAdBgWrapper and AppData's start-up sync are not called yet: both
 * wait for parts that do not compile, see the README's "The start path".)
 */
@Route(path = "/app/launch/splash")
class SplashActivity : AppCompatActivity() {

    private var pushBean: DyNotificationBean? = null
    private var deepLink: Uri? = null
    private var mainOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_splash)
        pushBean = intent.getSerializableExtra(KEY_PUSH_BEAN) as? DyNotificationBean
        deepLink = intent.data
        Touch3dManager.INSTANCE.checkTrack(deepLink)
        when {
            AppPrivacyManager.checkUserIsAgree() -> openMain()
            // The browse mode chosen on an earlier start keeps the app in it until the user leaves it.
            AppPrivacyManager.checkOpenBrowseMode() && !browseModeShown -> openBrowseMode()
            else -> PrivacyDialogFragment { agreed ->
                if (agreed) {
                    openMain()
                } else {
                    openBrowseMode()
                }
            }.show(supportFragmentManager)
        }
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

        /** Whether this run of the app has shown the browse-mode home. */
        private var browseModeShown = false
    }
}
