package com.syvonix.lib.applet.modules.store

import android.app.Application
import com.syvonix.lib.applet.client.FinAppConfig

/**
 * The applet stores the host configured, one per API server; the first is the default.
 */
internal class FinStores(private val application: Application, private val finAppConfig: FinAppConfig) {

    private val stores: List<FinStore> by lazy {
        finAppConfig.finStoreConfigs.map { FinStore(application, finAppConfig, it) }
    }

    fun stores(): List<FinStore> = stores

    fun findStore(apiServer: String?): FinStore? = stores.firstOrNull { it.finStoreConfig.apiServer == apiServer }

    fun defaultStore(): FinStore = stores.firstOrNull() ?: throw IllegalStateException("no applet store configured")
}
