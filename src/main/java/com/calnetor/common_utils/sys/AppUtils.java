package com.calnetor.common_utils.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.calnetor.common_utils.AppActivityLifecycle;

import java.util.List;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The installed version name, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return VersionUtil.getVersionName(context);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when none of the app's screens is visible. Uses the activity tracking that Utils.init
     * starts; without it, asks the system whether the app's process is in the foreground.
     */
    public static boolean isAppInBackground(Context context) {
        if (AppActivityLifecycle.getLastActivity() != null) {
            return AppActivityLifecycle.isAppInBackground();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
