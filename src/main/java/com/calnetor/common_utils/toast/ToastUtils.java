/*
 * Shows short or long toasts from text or a string resource, and each public method passes its
 * duration to one of two private show overloads. The plain variants show the toast on the calling
 * thread. The Safe variants go through runOnMain, which runs the toast directly on the main thread
 * or posts it there through the shared MAIN handler.
 */
package com.calnetor.common_utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.calnetor.common_utils.Utils;

/**
 * Short and long toasts. The Safe variants may be called from any thread: off the main thread the
 * toast is handed to the main thread.
 */
public final class ToastUtils {

    /**
     * Created when the class loads, from the main looper, so a runnable posted from any thread
     * runs on the main thread's queue.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShortToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, @StringRes int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, @StringRes int resId) {
        show(context, resId, Toast.LENGTH_LONG);
    }

    public static void showShortToastSafe(final Context context, final CharSequence text) {
        runOnMain(() -> show(context, text, Toast.LENGTH_SHORT));
    }

    public static void showShortToastSafe(final Context context, @StringRes final int resId) {
        runOnMain(() -> show(context, resId, Toast.LENGTH_SHORT));
    }

    public static void showLongToastSafe(final Context context, final CharSequence text) {
        runOnMain(() -> show(context, text, Toast.LENGTH_LONG));
    }

    public static void showLongToastSafe(final Context context, @StringRes final int resId) {
        runOnMain(() -> show(context, resId, Toast.LENGTH_LONG));
    }

    /**
     * On the main thread the toast is shown at once, inside the caller's call; on any other thread
     * it is queued and shows later, after the calling method has returned.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * A null context falls back to Utils.getContext(), and the resource overload below follows the
     * same rule.
     */
    private static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context != null ? context : Utils.getContext(), text, duration).show();
    }

    private static void show(Context context, @StringRes int resId, int duration) {
        Toast.makeText(context != null ? context : Utils.getContext(), resId, duration).show();
    }
}
