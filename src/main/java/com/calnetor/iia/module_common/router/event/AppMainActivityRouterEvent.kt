package com.calnetor.iia.module_common.router.event

import com.calnetor.common_bus.IEvent

/**
 * Asks the main screen to show a tab ("home", "news", "selfstock", "stockmarket", "mall", "my",
 * or a home sub-tab such as "discover"); tag names the page inside it (a route's subTab).
 */
class AppMainActivityRouterEvent @JvmOverloads constructor(
    val tab: String?,
    val tag: Any? = null
) : IEvent
