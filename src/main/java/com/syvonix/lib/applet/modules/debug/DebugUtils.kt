package com.syvonix.lib.applet.modules.debug

import android.content.Context

object DebugUtils {

    /**
     * The console is for applets under development or test, never for released ones.
     */
    @JvmStatic
    fun isVConsoleEnabled(context: Context, appType: String?, appId: String?): Boolean =
        appType == "development" || appType == "trial" || appType == "temporary" || appType == "remoteDebug"
}
