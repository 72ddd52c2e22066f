/*
 * Maps the device manufacturer to one of four fixed labels by substring checks in a set order,
 * with SYS_OTHER as the fallback.
 */
package com.calnetor.common_utils.sys;

import android.os.Build;

public final class PhoneSystemUtils {

    private static final String SYS_MIUI = "sys_miui";
    private static final String SYS_FLYME = "sys_flyme";
    private static final String SYS_EMUI = "sys_emui";
    private static final String SYS_OTHER = "sys_other";

    private PhoneSystemUtils() {
    }

    /**
     * The vendor system the device runs, told by its manufacturer.
     */
    public static String getSystem() {
        // A null manufacturer becomes "" and so falls through to SYS_OTHER; lowercasing lets
        // "Xiaomi" or "HUAWEI" match.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return SYS_MIUI;
        }
        if (manufacturer.contains("meizu")) {
            return SYS_FLYME;
        }
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return SYS_EMUI;
        }
        return SYS_OTHER;
    }
}
