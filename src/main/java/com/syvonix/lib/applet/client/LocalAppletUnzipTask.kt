package com.syvonix.lib.applet.client

/**
 * A local applet archive being unpacked: LocalAppletUnzipCallback reports to it, and it launches
 * the applet or reports the failure.
 */
internal class LocalAppletUnzipTask(
    val manager: FinAppManager,
    val appInfo: FinAppInfo,
    val appId: String,
    val appletUseCache: Boolean?,
    private val launchAction: () -> Unit,
    private val failureHandler: (Int) -> Unit
) {

    fun launchApplet() {
        launchAction()
    }

    fun onFailure(code: Int) {
        failureHandler(code)
    }
}
