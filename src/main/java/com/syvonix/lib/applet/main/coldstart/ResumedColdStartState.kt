/*
 * Completes a resumed cold start. It runs the shared start, logs launch timing and registers the
 * event receiver when a helper exists. Then it consumes the parameters and, depending on
 * startupChecker, either processes the request or notifies page creation.
 */
package com.syvonix.lib.applet.main.coldstart

import com.syvonix.lib.applet.main.FinAppHomeActivity

internal class ResumedColdStartState(activity: FinAppHomeActivity) : BaseColdStartState(activity) {

    override fun onStartApplet() {
        super.onStartApplet()
        completeStartup()
    }

    private fun completeStartup() {
        logLaunchTiming()

        appletHomeHelper?.registerAppletEventReceiver(true)

        paramContext.consume()
        if (startupChecker.isEcKeyValHit()) {
            appletMenuController.processEcJsonReq(true)
        } else {
            appletMenuController.notifyCreatePage()
        }
    }
}
