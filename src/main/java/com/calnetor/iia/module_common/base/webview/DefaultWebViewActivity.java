package com.calnetor.iia.module_common.base.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.webview.jscallback.MRoboJsCallBack;

/**
 * An H5 page in the system web view (the plain counterpart of DefaultX5WebViewActivity): the
 * "url" extra is loaded with the loading state over it, the page talks to the screen through the
 * JavaScript bridge, the page's title goes to the title bar, and back goes back in the page first.
 * Screens override init, createClient and createWebChromeClient.
 */
public class DefaultWebViewActivity extends BaseTitleActivity {

    protected StatusWebView mWebView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeInjectWebView();
        mWebView = new StatusWebView(getRootView(), createClient());
        if (mWebView.getWebView() != null) {
            mWebView.getWebView().setWebChromeClient(createWebChromeClient());
        }
        init();
    }

    /** Runs before the web view is set up. */
    protected void beforeInjectWebView() {
    }

    protected void init() {
        Intent intent = getIntent();
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url) || mWebView.getWebView() == null) {
            return;
        }
        analysisUrl(url);
        mWebView.getWebView().setJsCallBack(new MRoboJsCallBack(mWebView.getWebView()) {
            @Override
            public void onPageFinished(String param) {
                mWebView.hideLoading();
            }
        });
        mWebView.loadUrl(url);
        mWebView.showLoading();
    }

    /** Reads the page's settings from its address: hideNavBar=1 hides the title bar. */
    protected void analysisUrl(String url) {
        if (TextUtils.isEmpty(url) || mTitleBar == null) {
            return;
        }
        try {
            if ("1".equals(Uri.parse(url).getQueryParameter("hideNavBar"))) {
                mTitleBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BaseWebViewClient createClient() {
        return new BaseWebViewClient();
    }

    protected BaseWebChromeClient createWebChromeClient() {
        return new BaseWebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitleStr(title);
            }
        };
    }

    /** Back in the page while it has a previous page, else out of the screen. */
    protected void goBack() {
        if (mWebView != null && mWebView.getWebView() != null && mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null && mWebView.getWebView() != null) {
            mWebView.getWebView().onDestroy();
        }
        super.onDestroy();
    }
}
