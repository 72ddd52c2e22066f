package com.calnetor.iia.module_common.base.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnetor.common_view.inter.view.ILoadingView;

/**
 * The client of a system web view: the loading state shows while a page loads and goes when it
 * has finished.
 */
public class BaseWebViewClient extends WebViewClient {

    protected ILoadingView mLoadView;

    public void setLoadView(ILoadingView loadView) {
        mLoadView = loadView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mLoadView != null) {
            mLoadView.showLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mLoadView != null) {
            mLoadView.hideLoading();
        }
    }
}
