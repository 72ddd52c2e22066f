package com.calnetor.common_utils.log;

import android.util.Log;

/**
 * Logcat output under one tag for the whole app.
 */
public final class LogUtils {

    private static final String TAG = "IrrLog";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
