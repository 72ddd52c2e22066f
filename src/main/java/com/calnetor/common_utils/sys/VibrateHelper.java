package com.calnetor.common_utils.sys;

import android.content.Context;
import android.os.Vibrator;

public final class VibrateHelper {

    private VibrateHelper() {
    }

    /**
     * One vibration of the given length in milliseconds; nothing on devices without a vibrator.
     */
    public static void simpleVibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
