/*
 * Shows a goods detail web page in an X5 web view and keeps it current while the user stays on it.
 * onCreate first fills the fields from intent extras through ARouter, and initUrl then turns those
 * fields into the page URL. refreshPage runs on every resume and on each login event. It loads the
 * page the first time and only refreshes the content after that. The custom web client moves PDF
 * links and the order-create page, when no user is logged in, out of the web view into ARouter
 * routes.
 */
package com.calnetor.irr.balance.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.event.LoginEvent;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.irr.balance.Balance;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 商品详情页跳转
 */
public class GoodsDetailActivity extends DefaultX5WebViewActivity {

    /**
     * These five fields are filled only by ARouter injection in onCreate and are read as raw query
     * values in initUrl.
     */
    String goodsId;
    String priceId;
    String vendorId;
    String price;
    String serviceKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so base setup that calls initUrl already sees the
        // intent values.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucentStatusBar(this, true);
        // Registration here is paired with the unregister in onDestroy, so a finished activity
        // gets no more login events.
        BusManager.getBus().register(this);
    }

    /**
     * On a login event, refreshPage runs on the main thread, so a page opened while logged out is
     * reloaded or refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLogin(LoginEvent event) {
        refreshPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPage();
    }

    @Override
    protected String initUrl() {
        // For example, goodsId "12" and price "9.9" give the base URL plus
        // "/mall/goods/detail/course?downloadBar=hide&goodsId=12&price=9.9". Null or empty fields
        // are left out, and values are appended without encoding.
        String baseUrl = Balance.INSTANCE.analysisGoodsH5BaseUrl(getIntent(), CommonConfig.INSTANCE.getMRobotWebBaseUrl());
        String url = baseUrl + "/mall/goods/detail/course?downloadBar=hide";
        if (!TextUtils.isEmpty(goodsId)) {
            url += "&goodsId=" + goodsId;
        }
        if (!TextUtils.isEmpty(priceId)) {
            url += "&priceId=" + priceId;
        }
        if (!TextUtils.isEmpty(vendorId)) {
            url += "&vendorId=" + vendorId;
        }
        if (!TextUtils.isEmpty(price)) {
            url += "&price=" + price;
        }
        if (!TextUtils.isEmpty(serviceKey)) {
            url += "&serviceKey=" + serviceKey;
        }
        return url;
    }

    /**
     * The web view's current URL decides the action: an empty URL means nothing has loaded yet, so
     * the full page is loaded. Otherwise, the native-to-H5 helper only refreshes the content.
     */
    private void refreshPage() {
        if (getStatusWebView() != null && getStatusWebView().getWebView() != null) {
            if (TextUtils.isEmpty(getStatusWebView().getWebView().getUrl())) {
                String url = initUrl();
                BaseX5WebView webView = getStatusWebView().getWebView();
                webView.loadUrl(url);
                // The same load is reported to VdsAgent with the same URL.
                VdsAgent.loadUrl((View) webView, url);
            } else {
                if (getNativeToH5Helper() != null) {
                    getNativeToH5Helper().refreshContent();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return com.calnetor.irr.balance.R.layout.common_activity_notitle_x5webview;
    }

    @Override
    protected WebViewClient createClient() {
        // Without a status web view, the default client from the parent class is used instead.
        if (getStatusWebView() != null) {
            return new DefaultX5WebViewClient(getStatusWebView()) {
                @Override
                protected boolean interceptOverrideUrl(WebView view, String url) {
                    // For a PDF link, the viewer route gets the URL and a fixed password extra,
                    // and returning true stops the web view from loading it.
                    if (url.endsWith(".pdf")) {
                        ARouter.getInstance().build("/pdf/detail")
                                .withString("url", url)
                                .withString("password", "PDF_PASSWORD_PLACEHOLDER")
                                .navigation();
                        return true;
                    } else if (url.startsWith(CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/mall/order/create") && !User.INSTANCE.isLogin()) {
                        ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                        return true;
                    }
                    return super.interceptOverrideUrl(view, url);
                }
            };
        }
        return super.createClient();
    }
}
