package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.sdk.api.IAppletProcessHandler

/**
 * What the host lets the applet screen hand back to it.
 */
object FinAppProcessClient {

    /**
     * Set by the host to take over parts of the applet screen; null leaves them to the SDK.
     */
    var appletProcessHandler: IAppletProcessHandler? = null
}
