package com.syvonix.lib.applet.ipc

import java.util.concurrent.ConcurrentHashMap

/**
 * The applets running now, by app id, as their screens reported themselves.
 */
object AppRegistry {

    private val createParams = ConcurrentHashMap<String, AppCreateParams>()

    fun register(params: AppCreateParams) {
        createParams[params.appId] = params
    }

    fun unregister(appId: String) {
        createParams.remove(appId)
    }

    fun getCreateParams(appId: String?): AppCreateParams? = appId?.let { createParams[it] }
}
