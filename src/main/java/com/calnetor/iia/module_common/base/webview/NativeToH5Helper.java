/*
 * Drives page-side JavaScript in a single WebView by building "javascript:" URLs and loading them.
 * The three convenience methods map native settings onto window._roboApp functions, and each one
 * goes through one of the callH5 overloads, which take zero to three arguments. Every overload
 * drops the call when the method name is empty or any argument is null. After loading, it passes
 * the same URL to VdsAgent.
 */
package com.calnetor.iia.module_common.base.webview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * native call h5 function helper
 */
public class NativeToH5Helper {
    /**
     * The view that every call is loaded into; it is set once by the constructor and never
     * replaced.
     */
    private WebView mWebView;

    public NativeToH5Helper(WebView webView) {
        this.mWebView = webView;
    }

    /**
     * 设置字体大小
     */
    public void setFontSize(boolean isLarge) {
        // The size goes in unquoted, so the page receives a number: setFontSize(true) loads
        // javascript:window._roboApp.setWebFontSize(2), and false sends 1.
        callH5("window._roboApp.setWebFontSize", isLarge ? "2" : "1");
    }

    /**
     * 设置安全距离
     */
    public void setSafePadding(int paddingTop, int paddingBottom) {
        // Builds an object literal as raw script text, so paddingTop 24 and paddingBottom 0
        // produce setSafePadding({top:24, bottom:0}).
        callH5("window._roboApp.setSafePadding", "{top:" + paddingTop + ", bottom:" + paddingBottom + "}");
    }

    public void refreshContent() {
        callH5("window._roboApp.viewWillAppear");
    }


    /**
     * js无参数方法调用
     * window._roboApp.viewWillAppear()
     */
    public void callH5(String method) {
        if (TextUtils.isEmpty(method)) {
            return;
        }

        // A name such as window._roboApp.viewWillAppear becomes
        // javascript:window._roboApp.viewWillAppear().
        String stringBuilder = "javascript:" +
                method +
                "()";
        WebView view = mWebView;
        view.loadUrl(stringBuilder);
        VdsAgent.loadUrl(view, stringBuilder);
    }

    /**
     * js一个参数方法调用
     * window._roboApp.setSafePadding(param: any)
     */
    public void callH5(String method, String param) {
        if (TextUtils.isEmpty(method) || param == null) {
            return;
        }

        // The parameter is spliced in as raw script text, so a string value must arrive already
        // quoted by the caller.
        String stringBuilder = "javascript:" +
                method +
                "(" +
                param +
                ")";
        mWebView.loadUrl(stringBuilder);
        VdsAgent.loadUrl(mWebView, stringBuilder);
    }

    /**
     * js两个参数方法调用
     * method(param1: any,param2: any)
     */
    public void callH5(String method, String param1, String param2) {
        if (TextUtils.isEmpty(method) || param1 == null || param2 == null) {
            return;
        }

        // Arguments are joined with a bare comma: method f with "1" and "2" loads
        // javascript:f(1,2).
        String stringBuilder = "javascript:" +
                method +
                "(" +
                param1 +
                "," +
                param2 +
                ")";
        mWebView.loadUrl(stringBuilder);
        VdsAgent.loadUrl(mWebView, stringBuilder);
    }

    /**
     * js三个参数方法调用
     * method(param1: any,param2: any,param3: any)
     */
    public void callH5(String method, String param1, String param2, String param3) {
        if (TextUtils.isEmpty(method) || param1 == null || param2 == null || param3 == null) {
            return;
        }

        String stringBuilder = "javascript:" +
                method +
                "(" +
                param1 +
                "," +
                param2 +
                "," +
                param3 +
                ")";
        mWebView.loadUrl(stringBuilder);
        VdsAgent.loadUrl(mWebView, stringBuilder);
    }


}
