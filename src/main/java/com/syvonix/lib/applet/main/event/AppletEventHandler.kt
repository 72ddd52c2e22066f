package com.syvonix.lib.applet.main.event

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.error.ErrorAlertHandler
import com.syvonix.lib.applet.main.launch.loader.LocalAppletLoader
import com.syvonix.lib.applet.main.launch.loader.RemoteAppletLoader
import com.syvonix.lib.applet.model.Error
import org.json.JSONObject

/**
 * Takes the applet screen's start from the parsed intent to a running applet: an applet from a
 * local package runs from its unpacked folder; one from a store is first fetched by a loader
 * (with the package URL already known, or after asking the store). Failures go to the error step.
 */
class AppletEventHandler(private val activity: FinAppHomeActivity) : FinAppletEventCallback {

    fun log(event: String, timestamp: Long = System.currentTimeMillis(), immediate: Boolean = true) {
        FinAppTrace.d(TAG, "event $event at $timestamp${if (immediate) "" else " (batched)"}")
    }

    fun handleStartApplet(appInfo: FinAppInfo) {
        when {
            appInfo.md5 == "localApplets" || appInfo.md5 == "localAssetsApplets" ->
                activity.finAppletContainer.launchApplet()
            !appInfo.url.isNullOrEmpty() -> LocalAppletLoader(activity, appInfo, this).start()
            else -> RemoteAppletLoader(activity, appInfo, this).start()
        }
    }

    fun fetchApplet(): AppletEventHandler = this

    /**
     * alert shows the error in a dialog that closes the applet; otherwise the loading page turns
     * into the failure page.
     */
    fun handleAppletError(error: Error, alert: Boolean) {
        ErrorAlertHandler(activity, error, alert)
    }

    fun handleNetworkChange(isUnmetered: Boolean, networkType: String) {
        val params = JSONObject()
            .put("isConnected", networkType != "none")
            .put("networkType", networkType)
            .put("isUnmetered", isUnmetered)
        activity.finAppletContainer.notifyServiceSubscribeHandler("onNetworkStatusChange", params.toString(), 0)
    }

    override fun onAppInfoLoaded(appInfo: FinAppInfo) {
        log("applet_info_loaded")
    }

    override fun onAppletReady(applet: FinApplet) {
        activity.finAppletContainer.launchApplet()
    }

    companion object {
        private const val TAG = "AppletEventHandler"
    }
}
