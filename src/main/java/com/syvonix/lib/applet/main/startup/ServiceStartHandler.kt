/*
 * Handles the start of the applet's logic layer. onLoad reports a metric, initializes finAppConfig
 * with the activity and start path, then calls the listener's onServiceStart, so config is set
 * before the listener runs.
 */
package com.syvonix.lib.applet.main.startup

import com.syvonix.lib.applet.interfaces.OnEventListener
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.metrics.AppletMetrics

/**
 * describe: 开始初始化小程序逻辑
 */
internal class ServiceStartHandler(activity: FinAppHomeActivity, private val eventListener: OnEventListener, private val startPath: String?) :
    BaseServiceState(activity) {

    private fun notifyServiceStart() {
        AppletMetrics.report(metricsContext, "on_service_start")

        finAppConfig.initConfig(activity, startPath)

        eventListener.onServiceStart()
    }

    override fun onLoad() {
        super.onLoad()
        notifyServiceStart()
    }
}
