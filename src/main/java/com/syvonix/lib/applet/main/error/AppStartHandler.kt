/*
 * Handles a successful applet start. Building the handler runs onLoad at once. That prepares the
 * launch context, reports a success metric and tells the host service over the AIDL bridge that
 * init completed. It then records a start event with app identity, launch source, time, start type
 * and page path.
 */
package com.syvonix.lib.applet.main.error

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.metrics.AppletMetrics
import com.syvonix.lib.applet.main.state.BaseHomeState
import com.syvonix.lib.applet.modules.common.eventRecorder

/**
 * describe: 小程序启动初始化成功
 */
internal class AppStartHandler(activity: FinAppHomeActivity, private val startType: String, private val pagePath: String) :
    BaseHomeState(activity) {

    /**
     * onLoad runs during construction, so all its side effects happen as soon as the handler is
     * created.
     */
    init {
        onLoad()
    }

    private fun notifyInitComplete() {
        activity.invokeAidlServerApi("onAppInitComplete") {
            onAppInitComplete(appInfo.appId)
        }
    }

    private fun reportStart() {
        // Null app fields are sent as empty strings, so the recorder always gets non-null text.
        eventRecorder.recordStart(
            appInfo.appId ?: "",
            appInfo.appVersion ?: "",
            appInfo.sequence,
            appInfo.isGrayVersion,
            appInfo.frameworkVersion ?: "",
            appInfo.groupId ?: "",
            appInfo.finStoreConfig.apiServer,
            appContext.launchSource(),
            "",
            System.currentTimeMillis(), startType, pagePath
        )
    }

    override fun onLoad() {
        super.onLoad()
        appContext.prepareLaunch()
        AppletMetrics.report(metricsContext, "success")
        notifyInitComplete()
        reportStart()
    }
}
