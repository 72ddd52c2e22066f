/*
 * Receives network changes: whether unmetered, plus a network type name.
 */
package com.syvonix.lib.applet.utils

interface NetworkChangeListener {

    fun onChangeTriggered(isUnmetered: Boolean, networkType: String)
}
