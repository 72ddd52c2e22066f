/*
 * Returns the package name reported by the given context.
 */
package com.calnetor.irr.utils;

import android.content.Context;

public class AppInfoTool {

    public static String getAppPackageId(Context context) {
        return context.getPackageName();
    }

}
