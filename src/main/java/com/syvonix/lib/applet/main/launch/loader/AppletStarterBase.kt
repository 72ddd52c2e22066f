/*
 * Abstract base giving applet starters the home-activity state they extend.
 */
package com.syvonix.lib.applet.main.launch.loader

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.state.BaseHomeState

abstract class AppletStarterBase(activity: FinAppHomeActivity) : BaseHomeState(activity)
