/*
 * Logs the applet start after the shared home-state start logic has run, and gives cold-start
 * states one call that logs the launch start time and launch completion.
 */
package com.syvonix.lib.applet.main.coldstart

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.state.BaseHomeState

internal abstract class BaseColdStartState(activity: FinAppHomeActivity) : BaseHomeState(activity) {

    override fun onStartApplet() {
        super.onStartApplet()
        stateContext.getApiServer().log("start", timestamp = finAppInfo.startTime, immediate = false)
    }

    /**
     * Two events in a fixed order: "launch_applet_start" carries finAppInfo.launchTime as its
     * timestamp, and "launch_applet_done" carries none.
     */
    fun logLaunchTiming() {
        appletEventHandler.log("launch_applet_start", timestamp = finAppInfo.launchTime)
        appletEventHandler.log("launch_applet_done")
    }
}
