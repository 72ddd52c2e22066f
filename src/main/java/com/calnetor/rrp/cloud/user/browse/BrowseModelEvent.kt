package com.calnetor.rrp.cloud.user.browse

import com.calnetor.common_bus.IEvent

/**
 * 浏览模式事件，true表示切到浏览模式
 */
data class BrowseModelEvent(
    val isBrowseMode: Boolean,
) : IEvent
