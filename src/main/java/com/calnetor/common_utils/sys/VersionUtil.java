/*
 * Reads the app's versionName from its own PackageInfo; callers in this package turn
 * NameNotFoundException into "".
 */
package com.calnetor.common_utils.sys;

import android.content.Context;
import android.content.pm.PackageManager;

public final class VersionUtil {

    private VersionUtil() {
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
