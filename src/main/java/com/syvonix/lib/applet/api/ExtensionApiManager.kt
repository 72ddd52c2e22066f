package com.syvonix.lib.applet.api

import java.util.concurrent.ConcurrentHashMap

/**
 * Which extension APIs each local applet may call; set for a local applet when it starts.
 */
class ExtensionApiManager {

    private val localAppletApiWhiteLists = ConcurrentHashMap<String, List<String>>()

    fun setLocalAppletApiWhiteList(appId: String?, whiteList: List<String>?) {
        if (appId == null) {
            return
        }
        if (whiteList == null) {
            localAppletApiWhiteLists.remove(appId)
        } else {
            localAppletApiWhiteLists[appId] = whiteList
        }
    }

}
