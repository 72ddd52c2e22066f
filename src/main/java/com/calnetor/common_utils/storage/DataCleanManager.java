/*
 * Measures and empties cache folders by recursing through listFiles. getCacheSize sums file
 * lengths and formats the total in steps of 1024, while cleanInternalCache deletes the internal
 * cache contents depth first. A folder whose listing is null is skipped.
 */
package com.calnetor.common_utils.storage;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's cache files.
 */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * Deletes everything under the internal cache folder; the folder itself stays.
     */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * Total size of the files under the folder, e.g. "0K", "12.5KB", "3.27MB".
     */
    public static String getCacheSize(File dir) {
        return getFormatSize(folderSize(dir));
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Folders are emptied first because File.delete fails on a folder that is not empty;
            // its result is ignored, so one failure doesn't stop the rest.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }

    /**
     * Each unit divides by 1024, so 1536 bytes gives 1.5 and "1.5KB", while anything under 1024
     * bytes gives "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        return round(gigaByte) + "GB";
    }

    private static String round(double value) {
        // Rounds half up to two decimals and then drops trailing zeros, so 12.50 prints "12.5" and
        // 3.00 prints "3".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
