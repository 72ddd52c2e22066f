// Stand-in for UIWidget's StatusBarUtil (com.aries.ui.util), written for this build from the app's
// calls; the library is not served by Maven Central.
package com.aries.ui.util;

import android.app.Activity;
import android.view.View;

/** Switches the status bar's icons between dark (light mode) and light (dark mode). */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Dark status bar icons, for a light background. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightStatusBar(activity, true);
    }

    /** Light status bar icons, for a dark background. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightStatusBar(activity, false);
    }

    private static boolean setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
