/*
 * Shows a web page in a title-bar activity and connects it to the app. The URL comes from the
 * "url" intent extra. A needLogin query flag opens the login route, and a later LoginEvent on the
 * bus reloads the page. Messages from the page's JavaScript go back, open share dialogs, and set
 * the title and the share fields that the title bar's share button uses. Links are offered to
 * ARouter first and load in the web view only when no route matches, and js, css and image
 * requests may be answered from a local cache.
 */
package com.calnetor.irr.balance.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_view.inter.view.ILoadingView;
import com.calnetor.iia.module_common.base.webview.BaseWebChromeClient;
import com.calnetor.iia.module_common.base.webview.BaseWebViewClient;
import com.calnetor.iia.module_common.base.webview.DefaultWebViewActivity;
import com.calnetor.iia.module_common.base.webview.cache.WebViewCacheManager;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.rrp_api.share.IShareService;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultActivityWebViewActivity extends DefaultWebViewActivity {

    /**
     * The three share fields start empty and are filled only by a "pageFinished" message from the
     * page. The title-bar share button does nothing while mShareUrl is empty.
     */
    private String mShareTitle = "";
    private String mShareDesc = "";
    private String mShareUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and unregistering comes before super.onDestroy, so
        // login events arrive only while the activity is alive.
        BusManager.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLogin(LoginEvent event) {
        // Reloading the same URL after login lets the page render again with the new session. With
        // no URL nothing happens.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    String url;

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            analysisUrl(url);
        }

        if (!TextUtils.isEmpty(url)) {
            String needLogin = Uri.parse(url).getQueryParameter("needLogin");
            // Boolean.valueOf gives true only for "true" in any letter case. A missing parameter
            // (null) or "1" gives false, and no login is asked for.
            boolean isNeedLogin = Boolean.valueOf(needLogin);
            if (isNeedLogin && !User.INSTANCE.isLogin()) {//需要登录
                ARouter.getInstance().
                        build("/dycloud/mobile/input")
                        .navigation();
            }
            mTitleBar.setRightButtonVisible(true);
            mTitleBar.setRightButtonResource(R.drawable.common_ic_share_balck);
            // The share icon is set up but stays hidden until the page reports a shareUrl.
            mTitleBar.getRightButton().setVisibility(View.GONE);
            //分享按钮
            mTitleBar.setRightButtonClickListener(v -> {
                // Sharing from the title bar uses the fields set by the page's most recent
                // pageFinished message.
                if (!TextUtils.isEmpty(mShareUrl)) {
                    IShareService service = ARouter.getInstance().navigation(IShareService.class);
                    if (service != null)
                        service.onShareDialog(this, ImageUtils.getBitmap(getBaseContext(), R.drawable.ic_share_icon),
                                mShareTitle, mShareDesc, TextUtils.isEmpty(mShareUrl) ? url : mShareUrl, true);
                }
            });
            mWebView.getWebView().setJsCallBack((action, data, extra) -> {
                if ("back".equals(action)) {//返回
                    goBack();
                } else if ("share".equals(action)) {//分享
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A share request needs all three keys, and if any is missing nothing is
                        // shown. Malformed JSON is only logged.
                        if (jsonObject.has("url") && jsonObject.has("title") && jsonObject.has("desc")) {
                            IShareService service = ARouter.getInstance().navigation(IShareService.class);
                            if (service != null)
                                service.onShareDialog(this, ImageUtils.getBitmap(getBaseContext(), R.drawable.ic_share_icon),
                                        jsonObject.getString("title"),
                                        jsonObject.getString("desc"),
                                        jsonObject.getString("url"), true
                                );
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("pageFinished".equals(action)) {
                    // Each key is applied only when present, so a later message without shareUrl
                    // keeps the earlier share fields and the visible button.
                    if (data != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            //是否需要自定义分享
                            if (jsonObject.has("shareTitle"))
                                mShareTitle = jsonObject.optString("shareTitle");
                            if (jsonObject.has("shareDesc"))
                                mShareDesc = jsonObject.optString("shareDesc");
                            if (jsonObject.has("shareUrl")) {
                                mShareUrl = jsonObject.optString("shareUrl");
                                mTitleBar.getRightButton().setVisibility(View.VISIBLE);
                            }
                            // An empty title in the message is ignored, which leaves the one set
                            // by onReceivedTitle.
                            if (jsonObject.has("title")) {
                                String newTitle = jsonObject.getString("title");
                                if (!TextUtils.isEmpty(newTitle)) {
                                    mTitleBar.setTitleText(newTitle);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Loading starts only when a URL is present. Without one the web view loads nothing.
            mWebView.loadUrl(url);
            mWebView.showLoading();
        }
    }

    @Override
    protected BaseWebChromeClient createWebChromeClient() {
        return new BaseWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The document title replaces the bar text each time it arrives, so this and a
                // pageFinished title override each other in arrival order.
                mTitleBar.setTitleText(title);
            }
        };
    }

    @Override
    protected BaseWebViewClient createClient() {
        return new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing this path closes the activity instead of loading, and the
                // load is reported as handled.
                if (url.contains("/rrp/main/home")) {//不能跳到首页
                    finish();
                    return true;
                }
                try {
                    Uri uri = Uri.parse(url);
                    // Every other link is tried as an ARouter route first. Returning true stops
                    // the web view from loading it itself.
                    ARouter.getInstance().build(uri).navigation(DefaultActivityWebViewActivity.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // When ARouter finds no route for the URI, the page is loaded in this
                            // web view instead, if the web view still exists.
                            if (mWebView != null) {
                                mWebView.loadUrl(postcard.getUri().toString());
                            }
                        }
                    });
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This line is reached only when parsing or navigation threw, and it leaves the
                // default handling in place.
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void setLoadView(ILoadingView loadView) {

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // 拦截js css 和 img请求
                WebResourceResponse response = WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(getBaseContext(), url);
                // A null response means the cache had nothing for this URL, so the web view
                // fetches it normally.
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }
        };
    }
}
