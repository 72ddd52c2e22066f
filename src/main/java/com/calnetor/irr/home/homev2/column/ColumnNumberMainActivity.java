/*
 * Web screen that builds a tag-detail page URL from routed extras and loads it through the X5 web
 * activity base class. onCreate injects the extras, composes the URL and stores it as the "url"
 * extra before the base setup runs. The custom client catches links to another tag-detail page and
 * routes them to a column-list route instead of loading them in the page.
 */
package com.calnetor.irr.home.homev2.column;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ColumnNumberMainActivity extends DefaultX5WebViewActivity {

    // Filled from the intent extras "id", "keyword" and "name"
    String mTagId;
    String mTargetKeyword;
    String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.translucentStatusBar(this, true);
        // Injection must come before the URL is built, because it is what fills the three fields
        // read below.
        ARouter.getInstance().inject(this);
        // Example: keyword "a b" and id "7" give a URL ending in
        // "/tags/detail?hideNavBar=1&name=a%20b&id=7".
        String mUrl = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/tags/detail?hideNavBar=1";
        // The keyword wins over the name; both go in as the same "name" parameter, encoded.
        if (!TextUtils.isEmpty(mTargetKeyword)) {
            mUrl += "&name=" + Uri.encode(mTargetKeyword);
        } else if (!TextUtils.isEmpty(mName)) {
            mUrl += "&name=" + Uri.encode(mName);
        }
        if (!TextUtils.isEmpty(mTagId)) {
            mUrl += "&id=" + Uri.encode(mTagId);
        }
        // The URL is placed in the intent before super.onCreate, so it is already there when the
        // base activity starts up.
        getIntent().putExtra("url",mUrl);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected WebViewClient createClient() {
        // Without a status web view no client is made and null is returned.
        if (getStatusWebView() != null) {
            return new DefaultX5WebViewClient(getStatusWebView()) {
                @Override
                protected boolean interceptOverrideUrl(WebView view, String url) {
                    // Example: ".../tags/detail?name=x&id=1" becomes
                    // ".../feed/column/list?keyword=x&id=1" and is opened through ARouter. Every
                    // "name=" in the URL is renamed, and returning true stops the web view from
                    // loading the original link.
                    if (url.contains(".com/tags/detail?")) {
                        String tempUrl = url.replace("/tags/detail", "/feed/column/list");
                        tempUrl = tempUrl.replace("name=", "keyword=");
                        ARouter.getInstance().build(Uri.parse(tempUrl)).navigation();
                        return true;
                    }
                    return super.interceptOverrideUrl(view, url);
                }
            };
        } else {
            return null;
        }
    }
}
