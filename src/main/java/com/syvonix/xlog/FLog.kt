package com.syvonix.xlog

import android.util.Log

/**
 * The applet SDK's operation log: to logcat, and to the log file once XLogManager is set up.
 */
object FLog {

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
        XLogManager.getInstance().write(Log.DEBUG, tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
        XLogManager.getInstance().write(Log.INFO, tag, msg)
    }
}
