/*
 * Reads package and manifest details through PackageManager and builds a user-agent string from
 * the version name and Build fields. getAppSource and getUserAgent turn a lookup failure into "",
 * while getPackageName passes NameNotFoundException to its caller.
 */
package com.calnetor.common_utils.sys;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public final class SystemInfoUtils {

    private SystemInfoUtils() {
    }

    public static String getPackageName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
    }

    /**
     * The value of the application's manifest meta-data under the key, "" when absent.
     */
    public static String getAppSource(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.get accepts any value type, so numeric or boolean meta-data comes back
            // through String.valueOf; for example, an integer 3 becomes "3".
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * "name/versionName (Android release; brand model)", e.g. "appVersion/1.2.0 (Android 11;
     * google Pixel 4)".
     */
    public static String getUserAgent(Context context, String name) {
        String version;
        try {
            version = VersionUtil.getVersionName(context);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version is empty, which gives text such as "name/ (Android 11; google
            // Pixel 4)".
            version = "";
        }
        return name + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.BRAND + " " + Build.MODEL + ")";
    }
}
