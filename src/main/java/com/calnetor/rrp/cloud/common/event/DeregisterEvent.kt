package com.calnetor.rrp.cloud.common.event

import com.calnetor.common_bus.IEvent

/**
 * A login found the account in its deregistering period: the login screen shows the notice.
 */
class DeregisterEvent : IEvent
