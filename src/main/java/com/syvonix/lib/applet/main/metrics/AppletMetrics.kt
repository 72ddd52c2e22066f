package com.syvonix.lib.applet.main.metrics

import com.syvonix.lib.applet.main.FinAppletContainer

/**
 * Marks the milestones of an applet's start in its event log, with the time since the start.
 */
object AppletMetrics {

    @JvmStatic
    fun report(context: FinAppletContainer, stage: String) {
        val startTime = context.appInfo?.startTime ?: 0
        context.eventHandler.log("metrics_$stage", System.currentTimeMillis() - startTime, false)
    }
}
