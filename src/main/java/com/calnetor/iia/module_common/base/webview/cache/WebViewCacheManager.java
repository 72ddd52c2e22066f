package com.calnetor.iia.module_common.base.webview.cache;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.calnetor.iia.module_common.base.x5webview.X5WebViewCacheManager;

/**
 * The static-file cache (js, css, icons and white-listed html) for the system web view: the same
 * memory and file cache as the X5 web view's, its answer handed over as the system's response.
 */
public enum WebViewCacheManager {
    INSTANCE;

    /**
     * The cached or fetched file of the address, or null when the web view loads it itself.
     */
    public WebResourceResponse interceptJsCssImgRequest(Context context, String url) {
        com.tencent.smtt.export.external.interfaces.WebResourceResponse response =
                X5WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(null, context, url);
        if (response == null) {
            return null;
        }
        WebResourceResponse answer = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        answer.setResponseHeaders(response.getResponseHeaders());
        return answer;
    }
}
