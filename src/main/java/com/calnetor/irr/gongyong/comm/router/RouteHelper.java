/*
 * Wraps ARouter navigation for route paths, Uris and free-form URL strings. The URL variants first
 * pass the string through parseUrl, which fills in a placeholder scheme, host and path where they
 * are missing. They navigate in a new task only if the result has path segments, and null or empty
 * URLs do nothing. The package-level helpers take a Uri's last path segment and join the React
 * base URL with a path.
 */
package com.calnetor.irr.gongyong.comm.router;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.Config;

import java.util.List;
import java.util.Set;

public class RouteHelper {

    public static void launch(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void launch(Uri uri) {
        ARouter.getInstance().build(uri).navigation();
    }

    public static void launchUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = parseUrl(url);
            List<String> segments = uri.getPathSegments();
            if (segments != null && !segments.isEmpty()) {
                ARouter.getInstance().build(uri).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            }
        }
    }

    /**
     * Adds the title extra only when title is non-empty.
     */
    public static void launchUrl(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = parseUrl(url);
            List<String> segments = uri.getPathSegments();
            if (segments != null && !segments.isEmpty()) {
                if (!TextUtils.isEmpty(title)) {
                    ARouter.getInstance().build(uri).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withString("title", title).navigation();
                } else {
                    ARouter.getInstance().build(uri).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                }
            }
        }
    }

    public static void launchUrl(String url, NavCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = parseUrl(url);
            List<String> segments = uri.getPathSegments();
            if (segments != null && !segments.isEmpty()) {
                ARouter.getInstance().build(uri).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(Utils.getContext(), callback);
            }
        }
    }

    private static Uri parseUrl(String url) {
        Uri uri = Uri.parse(url);

        // 无协议
        if (uri.getScheme() == null) {
            DYLog.INSTANCE.e("url缺少协议位：" + url);
            url = "noscheme://" + url;
            uri = Uri.parse(url);
        }
        // 无host
        if (uri.getHost() == null) {
            DYLog.INSTANCE.e("url缺少host位：" + url);
            url = uri.getScheme() + "://nohost/" + url.substring(uri.getScheme().length() + 1).replaceFirst("^/+", "");
            uri = Uri.parse(url);
        }
        // 无path
        List<String> segments = uri.getPathSegments();
        if (segments != null && segments.isEmpty()) {
            DYLog.INSTANCE.e("url缺少path位：" + url);
            try {
                Set<String> paramNames = uri.getQueryParameterNames();
                if (paramNames != null && paramNames.isEmpty()) {
                    url += "/nopath/nopath";
                } else {
                    if (url.indexOf("?") >= 0) {
                        String[] split_url = url.split("\\?");
                        if (split_url.length == 2) {
                            url = split_url[0] + "/nopath/nopath?" + split_url[1];
                        }
                    }
                }
            } catch (Exception e) {
                // If reading the query names throws, the suffix is appended at the end, as for a
                // URL with no query.
                url += "/nopath/nopath";
            }
            uri = Uri.parse(url);
        }
        return uri;
    }

    /**
     * Null for a null Uri or one without path segments.
     */
    static String getLastPathSegment(Uri uri) {
        if (uri != null) {
            List<String> paths;
            if ((paths = uri.getPathSegments()) != null && !paths.isEmpty()) {
                return paths.get(paths.size() - 1);
            }
        }
        return null;
    }

    static String createUrlByPath(String path) {
        return Config.INSTANCE.getReactWebBaseUrl() + path;
    }
}
