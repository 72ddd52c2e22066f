/*
 * Shows a shared WeChat article in a WebView. onCreate reads the article id and title from the
 * intent, sets the title bar and creates the presenter. The presenter fetches the detail and calls
 * setUrlStr, which sets up and loads the WebView. mNetStateView switches between the loading and
 * default states, driven by the presenter and by the WebView client's page and waiting-view
 * callbacks.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseNetStateActivity;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.utils.CWebViewClient;

public class MyWeChatDetailActivity extends BaseNetStateActivity implements IContact.IWeChatDetailView {

    private WebView mVWebView;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_wechat_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVWebView = findViewById(R.id.wv_webview);
        if (getIntent() != null) {
            // The id may be null; the presenter then sends no request, and the page stays empty.
            String id = getIntent().getStringExtra("bundle_collection_wechat_id");
            String titleName = getIntent().getStringExtra("bundleTitleName");
            // If the intent has no title extra, the generic detail string is shown instead.
            if (titleName == null) {
                titleName = getString(R.string.detail);
            }

            mTitleBar.setTitleText(titleName);
            // The activity acts as both the Context and the view. The presenter passes it as the
            // LifecycleProvider only when it is one, and passes null otherwise.
            new MyWeChatDetailPresnter(this, this,id);
        }
    }

    @Override
    public void showLoading(String... msg) {
        mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);

    }

    @Override
    public void setUrlStr(String pathUrl) {
        // An empty URL is ignored, so nothing is loaded and the current network state view is left
        // unchanged.
        if(!TextUtils.isEmpty(pathUrl)) {
            initWebView(pathUrl);
        }
    }

    private void initWebView(String pageUrl) {
        WebSettings settings = mVWebView.getSettings();
        // The cache path is an app-private directory from getDir, set before caching is switched
        // on.
        settings.setAppCachePath(getDir("webViewCache", Context.MODE_PRIVATE).getAbsolutePath());
        // 启用缓存功能
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        // 加载混合模式url
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load some HTTP content; below API 21 the WebView's own default
            // applies.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mVWebView.setWebViewClient(new CWebViewClient(MyWeChatDetailActivity.this, pageUrl) {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // The WebView is hidden while a page starts loading and is shown again in
                // onPageFinished, so a half-drawn page is not visible.
                mVWebView.setVisibility(View.INVISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Clears the loading state that showLoading set before the request, once the page
                // has rendered.
                mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
                mVWebView.setVisibility(View.VISIBLE);
                super.onPageFinished(webView, s);
            }

            @Override
            protected void onShowWaitingView() {
                // The client's waiting view is mapped onto the same network state view, and the
                // WebView is hidden while it shows.
                mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_LOADING);
                mVWebView.setVisibility(View.INVISIBLE);
            }

            @Override
            protected void onHideWaitingView() {
                mNetStateView.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
                mVWebView.setVisibility(View.VISIBLE);
            }

            @Override
            protected boolean onShouldOverrideUrlLoading(WebView webView, String s) {
                // Returns false for every URL, whatever the value of s.
                return false;
            }
        });
        // The client is attached before loadUrl, so the first page's callbacks already go through
        // it.
        mVWebView.loadUrl(pageUrl);

    }
}
