/*
 * Pairs a web view and a status view found inside one root layout and switches between them as an
 * ILoadingView. While loading, the status view is shown and the page is hidden; afterwards the
 * reverse happens. The constructor stores the client before init runs, because init hands this
 * object to the client as its loading view and installs the client on the web view.
 */
package com.calnetor.iia.module_common.base.webview;

import android.view.View;

import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class StatusWebView implements ILoadingView {

    private StatusView mStatusView;
    private BaseWebView mWebView;
    private BaseWebViewClient mWebViewClient;
    private View mRootView;

    public StatusWebView(View rootView, BaseWebViewClient client) {
        mRootView = rootView;
        mWebViewClient = client;
        init();
    }

    /**
     * If the layout has no web view, no client is installed, and loadUrl, showLoading and
     * hideLoading do nothing. A missing status view alone blocks only the two loading methods.
     */
    protected void init() {
        mWebView = mRootView.findViewById(R.id.common_webview);
        mStatusView = mRootView.findViewById(R.id.common_status_view);
        if (mWebViewClient != null && mWebView != null) {
            mWebViewClient.setLoadView(this);
            mWebView.setWebViewClient(mWebViewClient);
        }
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            BaseWebView webView = mWebView;
            webView.loadUrl(url);
            VdsAgent.loadUrl(webView, url);
        }
    }

    @Override
    public void showLoading(String... content) {
        if (mStatusView != null && mWebView != null) {
            mStatusView.showLoading();
            StatusView statusView = mStatusView;
            statusView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(statusView, View.VISIBLE);
            BaseWebView baseWebView = mWebView;
            // INVISIBLE rather than GONE keeps the page's layout space while the status view
            // covers it.
            baseWebView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(baseWebView, View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mStatusView != null && mWebView != null) {
            mStatusView.hideLoading();
            StatusView statusView = mStatusView;
            statusView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(statusView, View.GONE);
            BaseWebView baseWebView = mWebView;
            baseWebView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(baseWebView, View.VISIBLE);
        }
    }

    public BaseWebView getWebView() {
        return mWebView;
    }
}
