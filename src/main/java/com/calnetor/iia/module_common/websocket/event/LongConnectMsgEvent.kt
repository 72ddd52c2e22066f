package com.calnetor.iia.module_common.websocket.event

/**
 * A text message from the long connection (posted on the bus).
 */
class LongConnectMsgEvent(val msg: String)
