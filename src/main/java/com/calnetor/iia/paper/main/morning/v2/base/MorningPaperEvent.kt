/*
 * Event type with no data, usable wherever IEvent is expected.
 */
package com.calnetor.iia.paper.main.morning.v2.base

import com.calnetor.common_bus.IEvent

class MorningPaperEvent: IEvent
