/*
 * Shows a "paper delivered" badge on the menu's paper tab and clears it once the user has opened
 * the paper. onVisible checks delivery status on the IO dispatcher. It then switches to the main
 * thread, sets the badge text and registers an app-wide activity lifecycle callback, but only
 * while a paper is pending. setTab(0) runs when called directly or when MorningPaperMainActivity
 * is created; it reports the click to PaperVisibleManager, hides the badge and unregisters the
 * callback. curPaperStatus links the two paths, and null means there is nothing to report.
 */
package com.calnetor.irr.launch.menu

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.calnetor.common_utils.Utils
import com.calnetor.iia.paper.common.PaperVisibleManager
import com.calnetor.iia.paper.morning.main.MorningPaperMainActivity
import com.calnetor.irrpro.R
import com.growingio.android.sdk.autoburry.VdsAgent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuPaperVisibleWrapper(rootView: View) {

    private val tvPaperType: TextView? = rootView.findViewById(R.id.tv_menu_tab_paper)
    /**
     * Holds the pair (morning delivered, evening delivered) from the last check that found a
     * delivery; it stays null otherwise, so setTab(0) does nothing before that.
     */
    private var curPaperStatus: Pair<Boolean, Boolean>? = null

    fun onVisible() {
        // Cleared first, so a tab switch while the background check runs does not report a status
        // from an earlier check.
        curPaperStatus = null
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val status = PaperVisibleManager.INSTANCE.startCheck()
                val morningSent = status.first
                val eveningSent = status.second
                withContext(Dispatchers.Main) {
                    (Utils.getContext() as Application).unregisterActivityLifecycleCallbacks(activityLifecycle)
                    when {
                        morningSent || eveningSent -> {
                            curPaperStatus = status

                            (Utils.getContext() as Application).registerActivityLifecycleCallbacks(activityLifecycle)
                            if (morningSent) {
                                tvPaperType?.visibility = View.VISIBLE
                                tvPaperType?.text = "早报已送达"
                            }
                            // This is checked after the morning branch, so when both flags are
                            // true the evening text is the one left on screen.
                            if (eveningSent) {
                                tvPaperType?.visibility = View.VISIBLE
                                tvPaperType?.text = "晚报已送达"
                            }
                        }
                        else -> {
                            tvPaperType?.visibility = View.GONE
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only tab 0 is handled; any other index leaves the badge and the callback untouched.
     */
    fun setTab(tab: Int) {
        when (tab) {
            0 -> {

                try {
                    // Uses the flags stored by onVisible to report each delivered paper as seen;
                    // when curPaperStatus is null nothing is reported, hidden or unregistered.
                    curPaperStatus?.run {
                        if (first) PaperVisibleManager.INSTANCE.onMorningClicked()
                        if (second) PaperVisibleManager.INSTANCE.onEveningClicked()

                        tvPaperType?.visibility = View.GONE
                        val application: Application = Utils.getContext() as Application
                        application.unregisterActivityLifecycleCallbacks(activityLifecycle)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Lazy, so one instance serves every register and unregister call; unregistering only works
     * when it is passed that same object.
     */
    private val activityLifecycle: Application.ActivityLifecycleCallbacks by lazy {
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                when (activity.javaClass) {
                    // Creating the morning paper screen counts the same as the user selecting tab
                    // 0.
                    MorningPaperMainActivity::class.java, MorningPaperMainActivity::class.java -> setTab(0)
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
    }

}
