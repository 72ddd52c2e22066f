package com.syvonix.lib.applet.main.route

interface SwitchTabCallback {

    /**
     * True when the switch was made.
     */
    fun onRoute(request: SwitchTabRequest): Boolean
}
