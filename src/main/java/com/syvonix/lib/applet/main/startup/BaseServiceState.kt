package com.syvonix.lib.applet.main.startup

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.state.BaseHomeState

/**
 * A step of the applet's logic layer (the service) starting up.
 */
abstract class BaseServiceState(activity: FinAppHomeActivity) : BaseHomeState(activity)
