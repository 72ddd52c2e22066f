package com.calnetor.whoseyourdaddy_api.crash

import com.calnetor.common_bus.IEvent

/**
 * Posted when the crash defender caught an exception and kept the app alive.
 */
class CrashDefenderWorkEvent(val reason: String?, val throwable: Throwable?) : IEvent
