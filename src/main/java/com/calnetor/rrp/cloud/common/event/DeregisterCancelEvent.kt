package com.calnetor.rrp.cloud.common.event

import com.calnetor.common_bus.IEvent

/**
 * The user withdrew the deregistration and is logged in again: the login screens close.
 */
class DeregisterCancelEvent : IEvent
