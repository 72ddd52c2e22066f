package com.calnetor.iia.module_common.base.x5webview;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the page's JavaScript (window._roboApp) from the app: font size, safe padding, refresh on
 * return, audio state and the answers to the page's requests. Each call runs as a javascript: URL
 * with the arguments inserted as script.
 */
public class X5NativeToH5Helper {

    private static final String JAVASCRIPT_FUNCTION_NAME_CALLBACK = "window._roboApp.nativeCallback";

    private final WebView mWebView;

    public X5NativeToH5Helper(WebView webView) {
        this.mWebView = webView;
    }

    /** At the start of each page: the font size of the app's setting (1 to 5). */
    public void pageStartConfig() {
        setFontSize(X5WebViewManager.INSTANCE.getFontSize());
    }

    /** The page's font size, 1 (smallest) to 5 (largest). */
    public void setFontSize(int fontSize) {
        callH5("window._roboApp.setWebFontSize", String.valueOf(fontSize));
    }

    /** The room the page leaves at its top and bottom for the app's bars. */
    public void setSafePadding(int paddingTop, int paddingBottom) {
        callH5("window._roboApp.setSafePadding", "{top:" + paddingTop + ", bottom:" + paddingBottom + "}");
    }

    /** The page shows again: it refreshes its content. */
    public void refreshContent() {
        callH5("window._roboApp.viewWillAppear");
    }

    /** Tells the page whether the audio of the source plays. */
    public void audioPlay(boolean isPlay, String source) {
        JSONObject json = new JSONObject();
        try {
            json.put("isPlay", isPlay);
            json.put("source", source == null ? "" : source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callH5("window._roboApp.audioPlayerStatus", json.toString());
    }

    /** Answers the page's request of this id with the data (script: an object or a quoted text). */
    public void nativeCallback(String requestId, String data) {
        if (requestId == null) {
            return;
        }
        callH5(JAVASCRIPT_FUNCTION_NAME_CALLBACK, JSONObject.quote(requestId), data);
    }

    public void callH5(String method) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        load("javascript:" + method + "()");
    }

    public void callH5(String method, String param) {
        if (TextUtils.isEmpty(method) || param == null) {
            return;
        }
        load("javascript:" + method + "(" + param + ")");
    }

    public void callH5(String method, String param1, String param2) {
        if (TextUtils.isEmpty(method) || param1 == null || param2 == null) {
            return;
        }
        load("javascript:" + method + "(" + param1 + "," + param2 + ")");
    }

    public void callH5(String method, String param1, String param2, String param3) {
        if (TextUtils.isEmpty(method) || param1 == null || param2 == null || param3 == null) {
            return;
        }
        load("javascript:" + method + "(" + param1 + "," + param2 + "," + param3 + ")");
    }

    private void load(String script) {
        mWebView.loadUrl(script);
        VdsAgent.loadUrl((View) mWebView, script);
    }
}
