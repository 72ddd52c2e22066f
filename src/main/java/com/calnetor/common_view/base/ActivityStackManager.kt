package com.calnetor.common_view.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's open activities, oldest first (BaseApp registers it for every activity): whether a
 * screen is open, the one on top, and closing the screens above one.
 */
object ActivityStackManager : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    val lastActivity: Activity?
        get() = activities.lastOrNull()

    val activityCount: Int
        get() = activities.size

    fun exist(cls: Class<*>): Boolean = activities.any { it.javaClass == cls }

    /**
     * Finishes every activity above the newest one of cls, and that one too when includeTarget; no
     * activity of cls open leaves the stack as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun finishTo(cls: Class<out Activity>, includeTarget: Boolean = false) {
        val index = activities.indexOfLast { it.javaClass == cls }
        if (index < 0) {
            return
        }
        val from = if (includeTarget) index else index + 1
        for (activity in activities.subList(from, activities.size).toList()) {
            activity.finish()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
