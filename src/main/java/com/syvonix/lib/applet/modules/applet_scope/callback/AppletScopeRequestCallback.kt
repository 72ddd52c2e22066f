/*
 * Receives the user's answer to a scope request: true allows, false denies.
 */
package com.syvonix.lib.applet.modules.applet_scope.callback

interface AppletScopeRequestCallback {

    fun allow(allow: Boolean)
}
