/*
 * Registers for the application's activity callbacks only when notifications are off and the
 * stored asked flag is not true. The first onActivityResumed after that unregisters, stores the
 * flag, tracks the display and opens an AlertDialog on that activity. "Open" goes to this app's
 * notification settings; "later" just closes.
 */
package com.calnetor.irr.home.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import com.calnetor.common_storage.SPUtils
import com.calnetor.irr.home.Home
import com.calnetor.irr.home.R
import com.calnetor.irr.home.utils.HomeTrackUtils

/**
 * 推送挽留: once the home page has been shown, asks the user a single time to turn on the app's
 * notifications when they are off (the retention dialog that HomeTrackUtils tracks). It waits for
 * the next resumed screen of the application, asks there, and then stops listening.
 */
class PushDetentionWrapper(private val application: Application) : Application.ActivityLifecycleCallbacks {

    init {
        // Both conditions are checked once, at construction; a stored value that is not exactly
        // true, null included, counts as not yet asked.
        if (!NotificationManagerCompat.from(application).areNotificationsEnabled() &&
            SPUtils.getInstance().get(application, KEY_PUSH_DETENTION_ASKED, false, Home.INSTANCE) != true) {
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    private fun ask(activity: Activity) {
        // Unregistering first means the next resumed screen cannot raise a second dialog.
        application.unregisterActivityLifecycleCallbacks(this)
        // The flag is saved before the dialog shows, so leaving it without tapping either button
        // still counts as asked.
        SPUtils.getInstance().put(application, KEY_PUSH_DETENTION_ASKED, true, Home.INSTANCE)
        HomeTrackUtils.showNotificationDialogTrack(PAGE)
        AlertDialog.Builder(activity)
            .setMessage(R.string.home_push_detention_message)
            .setPositiveButton(R.string.home_push_detention_open) { dialog, _ ->
                HomeTrackUtils.clickNotificationDialogTrack(activity.getString(R.string.home_push_detention_open))
                // The package extra names this app, so the settings screen opens on its own
                // notification switches.
                activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
                dialog.dismiss()
            }
            .setNegativeButton(R.string.home_push_detention_later) { dialog, _ ->
                HomeTrackUtils.clickNotificationDialogTrack(activity.getString(R.string.home_push_detention_later))
                dialog.dismiss()
            }
            .show()
    }

    override fun onActivityResumed(activity: Activity) {
        ask(activity)
    }

    /**
     * The remaining callbacks do nothing; only a resume leads to the question.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Read and written in the Home store of SPUtils, in both the check and ask.
         */
        private const val KEY_PUSH_DETENTION_ASKED = "KEY_PUSH_DETENTION_ASKED"
        private const val PAGE = "首页"
    }
}
