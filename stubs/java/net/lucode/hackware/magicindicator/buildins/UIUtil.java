// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this build from the
// app's calls; the library is not served by Maven Central.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/** Size helpers. */
public final class UIUtil {

    private UIUtil() {
    }

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
