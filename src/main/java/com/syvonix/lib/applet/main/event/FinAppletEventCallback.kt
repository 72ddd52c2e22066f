package com.syvonix.lib.applet.main.event

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet

/**
 * What a loader reports while it fetches an applet from its store.
 */
interface FinAppletEventCallback {

    fun onAppInfoLoaded(appInfo: FinAppInfo)

    fun onAppletReady(applet: FinApplet)
}
