package com.syvonix.lib.applet.client

import android.util.Log

/**
 * The SDK's log, under the tag "FinApp" when none is given.
 */
object FinAppTrace {

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e("FinApp", msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
