/*
 * Hosts a hongbao web page in a WebView with the title bar hidden, and keeps that page in step
 * with the login state. The page is loaded in onCreate when a user is logged in and in onResume
 * when none is. It is loaded again on each LoginEvent or LogoutEvent from the bus, which the
 * activity joins in onCreate and leaves in onDestroy. Script calls from the page arrive through
 * the callback set in initJs, and the custom client decides which URLs stay in this WebView and
 * serves cached JS, CSS and image files.
 */
package com.calnetor.irr.balance.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_cloud.user.event.LogoutEvent;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.iia.module_common.base.webview.BaseWebViewClient;
import com.calnetor.iia.module_common.base.webview.DefaultWebViewActivity;
import com.calnetor.iia.module_common.base.webview.cache.WebViewCacheManager;
import com.calnetor.irr.balance.Balance;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceMainActivity extends DefaultWebViewActivity {

    /**
     * Picks the path in getUrl: an empty value gives "/hongbao", any other value gives
     * "/hongbao/my".
     */
    String tab = "";

    /**
     * Time in milliseconds of the last login-screen launch requested by the page; starting at 0
     * lets the first request through at once.
     */
    private long mLoginActivityTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        mTitleBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTitleBar, View.GONE);
        // The script callback is set before the first loadUrl below, so the first page can already
        // call it.
        initJs();
        if (User.INSTANCE.isLogin()) {
            // With a user logged in the page loads here; with none, onResume, which follows
            // onCreate, does the first load.
            mWebView.loadUrl(getUrl());
        }
        BusManager.getBus().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!User.INSTANCE.isLogin()) {
            // Runs on every resume while logged out, so the page is reloaded each time the user
            // comes back without logging in.
            mWebView.loadUrl(getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the bus before the base teardown, so no login or logout event reaches this
        // activity after it is destroyed.
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLogin(LoginEvent loginEvent) {
        mWebView.loadUrl(getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLogout(LogoutEvent logoutEvent) {
        mWebView.loadUrl(getUrl());
    }

    private String getUrl() {
        // Both paths start with the same base URL plus "/hongbao" that shouldOverrideUrlLoading
        // matches, so pages loaded from here stay in this WebView.
        return TextUtils.isEmpty(tab) ? Balance.INSTANCE.getHongBaoH5BaseUrl() + "/hongbao" : Balance.INSTANCE.getHongBaoH5BaseUrl() + "/hongbao/my";
    }

    private void initJs() {
        mWebView.getWebView().setJsCallBack((action, data, callback) -> {
            if ("back".equals(action)) {
                goBack();

            } else if ("redirectToLogin".equals(action)) {
                // Allows at most one launch per 2000 ms, and only while logged out: a second
                // request 1500 ms after the first is dropped, and one after 2500 ms opens the
                // login screen again.
                if (System.currentTimeMillis() - mLoginActivityTime > 2000L && !User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                    mLoginActivityTime = System.currentTimeMillis();
                }

            } else if ("share".equals(action)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // All three keys must be present, or the action ends silently; data that is
                    // not JSON is caught below and only printed.
                    if (jsonObject.has("url") && jsonObject.has("title") && jsonObject.has("desc")) {
                        IShareService iShareService = ARouter.getInstance().navigation(IShareService.class);
                        // When ARouter finds no share service, the share is skipped.
                        if (iShareService != null) {
                            iShareService.onShareDialog(this, ImageUtils.getBitmap(getBaseContext(), R.drawable.balance_ic_share_activity),
                                    jsonObject.getString("title"), jsonObject.getString("desc"), jsonObject.getString("url"), true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected BaseWebViewClient createClient() {
        return new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading view each time a page finishes.
                mWebView.hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The home check runs first, so a URL containing "/rrp/main/home" closes the
                // screen even if it also matches the hongbao base; returning true keeps the
                // WebView from loading it.
                if (url.contains("/rrp/main/home")) {
                    finish();
                    return true;
                } else if (url.contains(Balance.INSTANCE.getHongBaoH5BaseUrl() + "/hongbao")) {
                    // Of the hongbao URLs, only the native withdrew path goes to the base client;
                    // every other one returns false and loads in place.
                    if (url.contains("/hongbao/native/withdrew")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    return false;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Asks the cache manager first; a null answer means no cached copy, and the
                // request falls through to the base client.
                WebResourceResponse webResourceResponse = WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(getBaseContext(), url);
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
                return super.shouldInterceptRequest(view, url);
            }

        };
    }
}
