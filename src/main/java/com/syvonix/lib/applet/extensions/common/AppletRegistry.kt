package com.syvonix.lib.applet.extensions.common

import java.util.concurrent.ConcurrentHashMap

/**
 * Host extensions that want to know when a given applet starts, by app id.
 */
object AppletRegistry {

    interface AppletExtension {
        fun startApplet(appId: String)
    }

    private val extensions = ConcurrentHashMap<String, AppletExtension>()

    fun get(): MutableMap<String, AppletExtension> = extensions
}
