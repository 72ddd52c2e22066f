package com.calnetor.iia.module_common.event

import com.calnetor.common_bus.IEvent

/**
 * Asks the list the user sees to reload (a second tap on the main screen's tab).
 */
class AppListRefreshEvent : IEvent
