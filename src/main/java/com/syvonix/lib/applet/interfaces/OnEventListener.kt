package com.syvonix.lib.applet.interfaces

/**
 * Hears the applet's logic layer start and get ready, and hands events from pages to it.
 */
interface OnEventListener {

    fun onServiceStart()

    fun onServiceReady()

    fun notifyServiceSubscribeHandler(event: String?, data: String?, webViewId: Int)
}
