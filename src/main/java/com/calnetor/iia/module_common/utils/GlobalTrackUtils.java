package com.calnetor.iia.module_common.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The type a tracked link is recorded under: "h5" for a web page, else the route path it opens.
 */
public final class GlobalTrackUtils {

    private GlobalTrackUtils() {
    }

    public static String handleRoutePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return "h5";
        }
        String path = uri.getPath();
        return TextUtils.isEmpty(path) ? url : path;
    }
}
