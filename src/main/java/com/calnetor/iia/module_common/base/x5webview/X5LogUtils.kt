package com.calnetor.iia.module_common.base.x5webview

import android.util.Log

/**
 * The web view's log (on when X5WebViewManager's log setting is on): messages with a tag, and
 * timings since the given start or the last timing.
 */
class X5LogUtils(private var startTime: Long) {

    companion object {
        private const val TAG = "X5WebView"

        var enable = false
    }

    fun log(msg: String, tag: String? = "") {
        if (enable) {
            Log.i(TAG, "[$tag] $msg")
        }
    }

    /** Logs the time since the start (or the last timing) and starts counting again. */
    fun logTime(msg: String) {
        val now = System.currentTimeMillis()
        logTime(msg, now - startTime)
        startTime = now
    }

    fun logTime(msg: String, time: Long) {
        if (enable) {
            Log.i(TAG, "[Time] $msg ${time}ms")
        }
    }
}
