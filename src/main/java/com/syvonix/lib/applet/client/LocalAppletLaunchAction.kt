/*
 * Launches an already prepared FinAppInfo when invoked as a no-argument function. It starts the
 * applet through AppletLauncher, then registers the callback under appId in the manager's
 * appletCallbacks and saves the applet to the store.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import android.util.Log
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletLauncher

internal class LocalAppletLaunchAction(
    private val manager: FinAppManager,
    private val context: Context,
    private val appInfo: FinAppInfo,
    private val appApiWhiteList: List<*>?,
    private val appId: String,
    private val callback: FinCallback<*>?,
    private val isSingleTask: Boolean,
    private val isSingleProcess: Boolean
) : () -> Unit {

    override fun invoke() {
        Log.d("FinAppManager", "launchApplet")
        AppletLauncher.launchApplet(
            context,
            appInfo,
            appApiWhiteList,
            isSingleTask = isSingleTask,
            isSingleProcess = isSingleProcess
        )
        // Replaces any callback registered earlier for the same appId.
        manager.appletCallbacks[appId] = callback
        manager.getAppletStore().saveApplet(appInfo.toFinApplet())
    }
}
