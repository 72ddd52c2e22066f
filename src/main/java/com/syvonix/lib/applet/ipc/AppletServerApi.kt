package com.syvonix.lib.applet.ipc

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.AppletProcessManager

/**
 * The host's side of the applet screen: what the screen reports and asks while an applet runs.
 * The screen runs in the host's process, so the calls reach the host directly.
 */
object AppletServerApi {

    fun onAppCreate(params: AppCreateParams) {
        AppRegistry.register(params)
    }

    fun getSessionId(): String = FinAppClient.sessionId

    fun notifyAppletClosed(appId: String) {
        AppRegistry.unregister(appId)
    }

    fun killAppletProcess(appId: String) {
        AppletProcessManager.finish(appId)
    }

    fun onAppInitComplete(appId: String?) {
        FinAppClient.finAppManager?.onAppletInitComplete(appId ?: "")
    }

    fun onAppFailure(appId: String?, failureMsg: String) {
        FinAppClient.finAppManager?.onAppletLoadFail(appId ?: "", failureMsg)
    }
}
