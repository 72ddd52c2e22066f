package com.calnetor.common.whoseyourdaddy.common.search

import com.calnetor.common_bus.IEvent

/**
 * Posted by the search screen: the url text the network log list is narrowed to ("" for all).
 */
class WydSearchEvent(val key: String) : IEvent
