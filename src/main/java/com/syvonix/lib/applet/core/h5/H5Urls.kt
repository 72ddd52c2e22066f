package com.syvonix.lib.applet.core.h5

/**
 * The SDK's own web pages, by path on the store server.
 */
object H5Urls {

    const val LEGAL = "h5/legal"
}
