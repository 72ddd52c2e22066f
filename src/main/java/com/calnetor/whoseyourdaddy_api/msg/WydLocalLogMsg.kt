package com.calnetor.whoseyourdaddy_api.msg

/**
 * One local log line, stamped with the time it was made.
 */
class WydLocalLogMsg(
    val tag: String,
    val message: String,
    val level: WydLocalLogLevelEnum,
    val timestamp: Long = System.currentTimeMillis()
) : IwydMsg
