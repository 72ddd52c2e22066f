/*
 * Moves one floating view into the content container of each activity that resumes, so it follows
 * the user from screen to screen. addSticky stores the view and its params, registers for activity
 * callbacks once per application and attaches to the top activity at once; onActivityDestroyed
 * pulls the view out of a closing screen. After remove, attach finds no view and does nothing.
 */
package com.calnetor.iia.module_common.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.base.ActivityStackManager

/**
 * Keeps one floating view (the mini player) on every screen: addSticky puts it on the screen on
 * top and moves it to each screen that comes to the front, except screens whose class simple name
 * is in [banList]; remove takes it away.
 */
class GlobalFloatingViewManager private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Compared with each activity's class simple name, so screens with the same simple name in
     * different packages are all kept clear.
     */
    val banList: MutableList<String> = mutableListOf()

    private var floatingView: View? = null
    private var layoutParams: FrameLayout.LayoutParams? = null
    private var callbacksOf: Application? = null

    fun addSticky(view: View, params: FrameLayout.LayoutParams) {
        detach()
        floatingView = view
        layoutParams = params
        val app = Utils.getContext().applicationContext as Application
        // Compared by identity so that repeated addSticky calls register the callbacks only once.
        if (callbacksOf !== app) {
            app.registerActivityLifecycleCallbacks(this)
            callbacksOf = app
        }
        ActivityStackManager.lastActivity?.let { attach(it) }
    }

    fun remove() {
        detach()
        floatingView = null
        layoutParams = null
    }

    private fun attach(activity: Activity) {
        val view = floatingView ?: return
        val container = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Already in this screen's container, so there is nothing to move.
        if (view.parent === container) {
            return
        }
        // A view can have only one parent, so it leaves the previous screen first; on a banned
        // screen it is then shown nowhere until a screen not in the list resumes.
        detach()
        if (activity.javaClass.simpleName !in banList) {
            container.addView(view, layoutParams)
        }
    }

    private fun detach() {
        floatingView?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
    }

    override fun onActivityResumed(activity: Activity) {
        attach(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (floatingView?.parent === activity.findViewById<ViewGroup>(android.R.id.content)) {
            detach()
        }
    }

    companion object {
        private val manager by lazy { GlobalFloatingViewManager() }

        @JvmStatic
        fun getInstance(): GlobalFloatingViewManager = manager
    }
}
