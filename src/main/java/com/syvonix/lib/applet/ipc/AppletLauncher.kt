/*
 * Builds the intent that opens FinAppHomeActivity for one applet, then starts it. The host config
 * and the app info travel as JSON made with gSon, and the error goes in as an extra. The session
 * id, the single-task and single-process flags and an optional list of extension ids go in as
 * well. Callers go through the lazy singleton: launch sends no list, and launchApplet first turns
 * a raw list into strings.
 */
package com.syvonix.lib.applet.ipc

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.gSon

/**
 * Opens the applet screen for an applet, or for the error that kept it from starting.
 */
class AppletLauncher private constructor() {

    fun launch(
        context: Context,
        appInfo: FinAppInfo,
        fromAppId: String?,
        error: Error?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean
    ) {
        // The public form always hands the private overload a null extension list.
        launch(context, appInfo, fromAppId, error, null, isSingleTask, isSingleProcess)
    }

    private fun launch(
        context: Context,
        appInfo: FinAppInfo,
        fromAppId: String?,
        error: Error?,
        extensionWhiteList: ArrayList<String>?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean
    ) {
        val intent = Intent(context, FinAppHomeActivity::class.java)
            .putExtra("finAppConfig", gSon.toJson(FinAppClient.finAppConfig))
            .putExtra("finAppInfo", gSon.toJson(appInfo))
            .putExtra("fromAppId", fromAppId)
            .putExtra("error", error)
            .putExtra("isSingleTask", isSingleTask)
            .putExtra("isSingleProcess", isSingleProcess)
            .putExtra("sessionId", FinAppClient.sessionId)
            .putStringArrayListExtra("finAppExtensionWhiteList", extensionWhiteList)
        // A context that is not an Activity needs a new task to start one; isSingleTask asks for a
        // new task even from an Activity.
        if (context !is Activity || isSingleTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    companion object {
        val instance: AppletLauncher by lazy { AppletLauncher() }

        fun launchApplet(
            context: Context,
            appInfo: FinAppInfo,
            appApiWhiteList: List<*>?,
            isSingleTask: Boolean = false,
            isSingleProcess: Boolean = false
        ) {
            // Each non-null element becomes its string and nulls are dropped, so ["a", null, 3]
            // gives ["a", "3"]; a null list stays null.
            val whiteList = appApiWhiteList?.mapNotNullTo(ArrayList()) { it?.toString() }
            instance.launch(context, appInfo, null, null, whiteList, isSingleTask, isSingleProcess)
        }
    }
}
