/*
 * Starter that invokes start() in its initializer, so an instance starts on creation.
 */
package com.syvonix.lib.applet.main.launch.loader

import com.syvonix.lib.applet.main.FinAppHomeActivity

class ReloadAppletStarter(activity: FinAppHomeActivity): AppletStarterBase(activity) {

    init {
        start()
    }
}
