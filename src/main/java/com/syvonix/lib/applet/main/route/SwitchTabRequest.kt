package com.syvonix.lib.applet.main.route

/**
 * A route to a tab page; the callback makes the switch once the route is let through.
 */
class SwitchTabRequest(
    val openType: String,
    val path: String,
    val fromApi: Boolean,
    val callback: SwitchTabCallback
)
