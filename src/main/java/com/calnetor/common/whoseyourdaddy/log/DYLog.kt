/*
 * Process-wide logging facade that forwards every call to one swappable DYLogStrategy; each
 * one-argument overload passes an empty tag instead.
 */
package com.calnetor.common.whoseyourdaddy.log

import com.calnetor.common.whoseyourdaddy.log.strategy.DefaultStrategy

object DYLog {
    /**
     * Starts as a debug-enabled DefaultStrategy so logging works before init is called; the
     * null-safe calls below do nothing while this is null.
     */
    private var logStrategy: DYLogStrategy? = DefaultStrategy(true)

    fun init(isDebug: Boolean) {
        // Replaces the whole strategy; only messages logged after this call use the new one.
        logStrategy = DefaultStrategy(isDebug)
    }

    fun v(message: String) {
        logStrategy?.v("", message)
    }

    fun v(tag: String, message: String) {
        logStrategy?.v(tag, message)
    }

    fun d(message: String) {
        logStrategy?.d("", message)
    }

    fun d(tag: String, message: String) {
        logStrategy?.d(tag, message)
    }

    fun i(message: String) {
        logStrategy?.i("", message)
    }

    fun i(tag: String, message: String) {
        logStrategy?.i(tag, message)
    }

    fun w(message: String) {
        logStrategy?.w("", message)
    }

    fun w(tag: String, message: String) {
        logStrategy?.w(tag, message)
    }

    fun e(message: String) {
        logStrategy?.e("", message)
    }

    fun e(tag: String, message: String) {
        logStrategy?.e(tag, message)
    }

    fun a(message: String) {
        logStrategy?.a("", message)
    }

    fun a(tag: String, message: String) {
        logStrategy?.a(tag, message)
    }
}
