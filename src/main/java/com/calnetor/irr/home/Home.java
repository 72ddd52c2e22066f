/*
 * Registers the home module under the name rrp_module_home and rewrites tag detail links to the
 * column list path; init does nothing and replaceUrl returns null for every URL.
 */
package com.calnetor.irr.home;

import android.app.Application;
import android.net.Uri;

import com.calnetor.common.net.Environment;
import com.calnetor.iia.module_common.IModule;

public enum Home implements IModule {
    INSTANCE;

    @Override
    public void init(Application application, Environment environment, boolean isDebug) {

    }

    @Override
    public Uri replaceUri(Uri uri) {
        String urlStr = uri.toString();
        // Any link without the tag detail path gives null; for example host.com/tags/detail?id=3
        // becomes host.com/feed/column/list?id=3.
        if (urlStr.contains(".com/tags/detail")) {
            urlStr = urlStr.replace("/tags/detail", "/feed/column/list");
            return Uri.parse(urlStr);
        }
        return null;
    }

    @Override
    public String getName() {
        return "rrp_module_home";
    }

    @Override
    public String replaceUrl(String url) {
        return null;
    }
}
