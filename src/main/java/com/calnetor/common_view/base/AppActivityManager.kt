package com.calnetor.common_view.base

import android.app.Activity

/**
 * The activity on top and how many are open, as ActivityStackManager keeps them.
 */
object AppActivityManager {

    fun getLastActivity(): Activity? = ActivityStackManager.lastActivity

    fun getActivityCount(): Int = ActivityStackManager.activityCount
}
