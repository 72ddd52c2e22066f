package com.calnetor.common_view.utils.crash;

import android.util.Log;

/**
 * Information lines of the app's task tracing, written to the system log under one tag.
 */
public class LogUtils {

    private static final String TAG = "DYLog";

    private LogUtils() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
