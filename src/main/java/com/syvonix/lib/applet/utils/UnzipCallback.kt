/*
 * Callbacks for an unpack: started, succeeded, or failed with optional info.
 */
package com.syvonix.lib.applet.utils

interface UnzipCallback {

    fun onStarted()

    fun onSuccess()

    fun onFailure(info: String?)
}
