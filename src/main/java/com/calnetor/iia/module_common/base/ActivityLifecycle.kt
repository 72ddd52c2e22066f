package com.calnetor.iia.module_common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the app's activities in the order they were created (CalneTorCloud registers it with the
 * Application): the one on top is the last activity, which dialogs and routes shown from outside an
 * activity use.
 */
object ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    /** The activity on top, or null when none lives. */
    @JvmStatic
    fun getLastActivity(): Activity? = activities.lastOrNull()

    @get:JvmName("lastActivityOrNull")
    val lastActivity: Activity?
        get() = getLastActivity()

    @JvmStatic
    fun getCurActivityList(): List<Activity> = activities.toList()

    /** How many activities of this class live. */
    @JvmStatic
    fun getActivityCount(cls: Class<out Activity>): Int = activities.count { it.javaClass == cls }

    /**
     * Whether an activity of this class lives; with finish, each of them is finished too.
     */
    @JvmStatic
    @JvmOverloads
    fun checkActivityExists(cls: Class<out Activity>, finish: Boolean = false): Boolean {
        val found = activities.filter { it.javaClass == cls }
        if (finish) {
            found.forEach { it.finish() }
        }
        return found.isNotEmpty()
    }

    /**
     * Finishes every activity above the newest one of this class, so that it comes on top; nothing
     * is finished when none of that class lives.
     */
    @JvmStatic
    fun finishToApBaseAppointActivity(cls: Class<out Activity>) {
        val index = activities.indexOfLast { it.javaClass == cls }
        if (index < 0) {
            return
        }
        activities.subList(index + 1, activities.size).toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
