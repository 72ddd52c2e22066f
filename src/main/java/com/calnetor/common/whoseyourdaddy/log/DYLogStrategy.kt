package com.calnetor.common.whoseyourdaddy.log

/**
 * Where DYLog's lines go, one method per level (verbose, debug, info, warn, error, assert).
 */
interface DYLogStrategy {
    val isDebug: Boolean

    fun v(tag: String, message: String)

    fun d(tag: String, message: String)

    fun i(tag: String, message: String)

    fun w(tag: String, message: String)

    fun e(tag: String, message: String)

    fun a(tag: String, message: String)
}
