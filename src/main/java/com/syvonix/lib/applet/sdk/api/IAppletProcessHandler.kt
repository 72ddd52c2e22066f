package com.syvonix.lib.applet.sdk.api

import android.app.Activity

/**
 * Lets the host take over parts of the applet screen.
 */
interface IAppletProcessHandler {

    /**
     * True when the host handled the tap and the SDK's menu should not open.
     */
    fun onNavigationBarMoreButtonClicked(activity: Activity, appId: String?): Boolean
}
