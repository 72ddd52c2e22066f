package com.calnetor.iia.module_common.base.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The system web view with the app's JavaScript bridge: a page calls
 * window.dynativecode.callWithTypeAndParameterAndExtraParameter(callType, param, exParam) and the
 * call reaches the js callback on the main thread.
 */
public class BaseWebView extends WebView {

    public static final String JAVASCRIPT_CONTEXT_NAME = "dynativecode";

    public interface IJsCallBack {
        void onJsCall(String callType, String param, String exParam);
    }

    private IJsCallBack mJsCallBack;

    public BaseWebView(Context context) {
        super(context);
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initWebView() {
        addJavascriptInterface(this, JAVASCRIPT_CONTEXT_NAME);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setHorizontalScrollBarEnabled(false);
    }

    @JavascriptInterface
    public void callWithTypeAndParameterAndExtraParameter(String callType, String param, String exParam) {
        post(() -> {
            if (mJsCallBack != null) {
                mJsCallBack.onJsCall(callType, param, exParam);
            }
        });
    }

    public void setJsCallBack(IJsCallBack jsCallBack) {
        mJsCallBack = jsCallBack;
    }

    /**
     * Releases the page when its screen goes: loading stops, the bridge is dropped and the view is
     * destroyed.
     */
    public void onDestroy() {
        stopLoading();
        mJsCallBack = null;
        removeAllViews();
        destroy();
    }
}
