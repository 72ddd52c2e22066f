package com.syvonix.lib.applet.core.h5.builder

import com.syvonix.lib.applet.client.FinAppClient

/**
 * The full address of one of the SDK's web pages, on the first store server the host configured.
 */
object H5UrlBuilder {

    @JvmStatic
    fun getUrl(path: String): String {
        val server = FinAppClient.finAppConfig?.finStoreConfigs?.firstOrNull()?.apiServer ?: ""
        return server.trimEnd('/') + "/" + path
    }
}
