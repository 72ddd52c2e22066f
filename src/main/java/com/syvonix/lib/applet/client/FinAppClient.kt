package com.syvonix.lib.applet.client

import android.app.Application
import com.syvonix.lib.applet.api.ExtensionApiManager
import com.syvonix.lib.applet.crash.CrashHandler
import java.util.UUID

/**
 * The applet SDK in the host: set up once with the host's config, then asked to start applets.
 */
object FinAppClient {

    @JvmStatic
    var finAppConfig: FinAppConfig? = null
        private set

    internal var application: Application? = null
        private set

    internal var finAppManager: FinAppManager? = null
        private set

    /**
     * Changes with every set-up, so a screen left from an earlier session of the host can tell.
     */
    var sessionId: String = UUID.randomUUID().toString()
        private set

    /**
     * Extension APIs a local applet may call, by app id; natively and from its web pages.
     */
    val extensionApiManager = ExtensionApiManager()
    val extensionWebApiManager = ExtensionApiManager()

    // The licence of the host's SDK key for applets from stores (online) and from local packages
    // (offline). Nothing in this build grants it, so starts end on the invalid-key error page.
    private val onlineLicensed = false
    private val offlineLicensed = false

    @JvmStatic
    fun init(application: Application, finAppConfig: FinAppConfig) {
        this.application = application
        this.finAppConfig = finAppConfig
        this.sessionId = UUID.randomUUID().toString()
        CrashHandler.init()
        finAppManager = FinAppManager(application, finAppConfig).also { it.initialize() }
    }

    fun checkLicense(): Boolean = onlineLicensed

    fun checkOfflineLicense(): Boolean = offlineLicensed
}
