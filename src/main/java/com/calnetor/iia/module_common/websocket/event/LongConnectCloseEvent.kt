package com.calnetor.iia.module_common.websocket.event

/**
 * The long connection closed or failed (posted on the bus).
 */
class LongConnectCloseEvent
