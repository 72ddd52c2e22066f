package com.syvonix.lib.applet.sdk.event.helper

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The applet screen that events for the running applet go to.
 */
object AppletEventHelper {

    private var activity: WeakReference<Activity>? = null

    @JvmStatic
    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }
}
