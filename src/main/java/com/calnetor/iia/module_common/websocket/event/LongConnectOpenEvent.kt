package com.calnetor.iia.module_common.websocket.event

/**
 * The long connection opened (posted on the bus).
 */
class LongConnectOpenEvent
