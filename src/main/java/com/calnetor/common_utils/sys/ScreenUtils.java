/*
 * Converts between dp, sp and px using display metrics from Utils' application context, or the
 * system's when Utils.init has not run. Screen size and status bar height come from the caller's
 * context instead.
 */
package com.calnetor.common_utils.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.calnetor.common_utils.Utils;

/**
 * Unit conversions and screen sizes, from the application's display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Before Utils.init, Resources.getSystem() still supplies device metrics, so conversions work
     * without a context.
     */
    private static DisplayMetrics metrics() {
        Context context = Utils.getContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel; for
        // example, 10dp at density 2.625 is 26.25, plus 0.5 is 26.75, which casts to 26.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return px2dp((float) px);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font scale, so sp results follow the system text size
        // setting.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float px) {
        return (int) (px / metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar in pixels, 0 when the system gives none.
     */
    public static int getStatusHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
