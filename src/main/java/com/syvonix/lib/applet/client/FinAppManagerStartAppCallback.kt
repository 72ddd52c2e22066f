/*
 * Turns a framework-version lookup into an applet launch. On success the returned string is used
 * as the framework version for FinAppManager.preloadApplet, along with the offline applet path.
 * PreloadCallback then calls startApp. On error, startApp is called at once. Every outcome,
 * including a failed preload, ends in the same startApp call with a null fourth argument and the
 * stored launch options, so preloading only adds a step before launch. Progress reports are
 * ignored.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback

internal class FinAppManagerStartAppCallback(
        private val manager: FinAppManager,
        private val context: Context,
        private val apiServer: String,
        private val appId: String,
        private val offlineAppletPath: String,
        private val startParams: FinAppInfo.StartParams?,
        private val isSingleTask: Boolean,
        private val isSingleProcess: Boolean,
        private val customScheme: Array<String>?,
        private val callback: FinCallback<*>?) : FinCallback<String> {

    override fun onSuccess(result: String?) {
        // The result is taken as the framework version and must be non-null; a null throws here
        // before any preload starts.
        preloadApplet(result!!)
    }

    override fun onError(code: Int, error: String?) {
        manager.startApp(context, apiServer, appId, null,
                startParams, isSingleTask = isSingleTask, isSingleProcess = isSingleProcess,
                customScheme = customScheme, callback = callback)
    }


    override fun onProgress(status: Int, info: String?) {

    }

    fun preloadApplet(frameworkVersion: String) {
        manager.preloadApplet(context, apiServer, appId, frameworkVersion, offlineAppletPath, PreloadCallback())
    }

    inner class PreloadCallback : FinCallback<String> {

        override fun onSuccess(result: String?) {
            manager.startApp(context, apiServer, appId, null,
                    startParams, isSingleTask = isSingleTask, isSingleProcess = isSingleProcess,
                    customScheme = customScheme, callback = callback)


        }

        /**
         * A failed preload does not stop the launch: it reaches the same startApp call as a
         * successful one.
         */
        override fun onError(code: Int, error: String?) {
            manager.startApp(context, apiServer, appId, null,
                    startParams, isSingleTask = isSingleTask, isSingleProcess = isSingleProcess,
                    customScheme = customScheme, callback = callback)
        }

        override fun onProgress(status: Int, info: String?) {

        }

    }
}
