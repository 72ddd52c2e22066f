package com.calnetor.iia.module_common.router;

import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Links from outside a route table (feed items, rich text, pushes): a route path becomes the app's
 * own link (scheme datayesrrpapp), and a link opens through the route tables, where a web address
 * or an unknown path reaches the degrade service.
 */
public final class RouterHelper {

    private static final String APP_SCHEME = "datayesrrpapp://app";

    private RouterHelper() {
    }

    /** "/news/information/detail?id=1" gives datayesrrpapp://app/news/information/detail?id=1. */
    public static Uri createUriByPath(String path) {
        return Uri.parse(APP_SCHEME + path);
    }

    public static void launchOutUri(Uri uri) {
        if (uri == null) {
            return;
        }
        ARouter.getInstance().build(uri).navigation();
    }
}
