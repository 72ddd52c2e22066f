/*
 * Reports a failed local applet start with a given integer code. It forwards to
 * FinAppManager.doOnAppletStartFail with a null second argument and an empty string argument, and
 * passes an empty string when appId is null.
 */
package com.syvonix.lib.applet.client

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback

internal class LocalAppletStartFailureHandler(
    private val manager: FinAppManager,
    private val context: Context,
    private val appId: String?,
    private val sequence: Int,
    private val appType: String,
    private val isSingleTask: Boolean,
    private val isSingleProcess: Boolean,
    private val callback: FinCallback<*>?
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        manager.doOnAppletStartFail(
            context, null, appId ?: "", sequence, appType, "", code, isSingleTask, isSingleProcess, callback
        )
    }
}
