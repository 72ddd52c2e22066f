/*
 * Shows a mall tool detail page in an X5 web view. onCreate first injects the intent values, and
 * initUrl then turns those fields into an encoded page URL. An order-change event from the bus
 * reloads the page with its reorder flag removed. The custom web client takes over several link
 * kinds: the order-create page without login, main tab links, two list pages, a close-page link
 * and a group of protocol or paper pages. Each of these goes to an ARouter route or closes the
 * activity instead of loading in place.
 */
package com.calnetor.irr.balance.goods;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.irr.balance.Balance;
import com.calnetor.irr.rrp_api.order.event.OrderChangeEvent;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashSet;
import java.util.Set;

public class MallToolkitDetailActivity extends DefaultX5WebViewActivity {
    /**
     * These fields are set only by injection, and initUrl adds each one only when it is non-null.
     */
    String goodsId, id, type;

    // app中传递过来的其他参数
    Bundle extParams;

    boolean disableSub;

    /**
     * Only the value 1 adds the reorder flag; any other value leaves it out.
     */
    int reorder = 0;

    /**
     * An empty or non-http value makes initUrl resolve a base URL from the intent and store it
     * here for later calls.
     */
    String domain = "";

    String serviceKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate so the fields hold intent values before any
        // base setup uses initUrl.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucentStatusBar(this, true);
        BusManager.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * The handler reloads the page only if the current URL holds "&reorder=1". For example,
     * "…/tools?goodsId=5&reorder=1" becomes "…/tools?goodsId=5", so the reloaded page no longer
     * has the reorder flag.
     */
    @Subscribe
    public void onOrderChanged(OrderChangeEvent event) {
        if (event == null) {
            return;
        }

        if (getStatusWebView() == null || getStatusWebView().getWebView() == null) {
            return;
        }

        String url = getStatusWebView().getWebView().getUrl();
        // The match needs the leading "&", so the flag must follow another query parameter to be
        // found.
        if (!TextUtils.isEmpty(url) && url.contains("&reorder=1")) {
            String newUrl = url.replace("&reorder=1", "");
            // The new URL is loaded through the status web view, not straight on the inner web
            // view.
            getStatusWebView().loadUrl(newUrl);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return com.calnetor.irr.balance.R.layout.common_activity_notitle_x5webview;
    }

    @Override
    protected String initUrl() {
        // Assigning the resolved base to domain means a second initUrl call skips this lookup.
        if (TextUtils.isEmpty(domain) || !domain.startsWith("http")) {
            String baseUrl = Balance.INSTANCE.analysisGoodsH5BaseUrl(getIntent(), CommonConfig.INSTANCE.getMRobotWebBaseUrl());

            domain = baseUrl;
        }

        // Uri.Builder encodes each value. For example, goodsId "7", reorder 1, a null id and
        // extParams {"id":"x","from":"app"} give domain +
        // "/mall/goods/detail/tools?goodsId=7&reorder=1&from=app". The "id" key is skipped even
        // though the id field itself is null.
        Uri.Builder uriBuilder = Uri.parse(domain + "/mall/goods/detail/tools").buildUpon();
        // These checks are for null only, so an empty string still adds a parameter with an empty
        // value.
        if (this.goodsId != null)
            uriBuilder.appendQueryParameter("goodsId", this.goodsId);
        if (this.type != null)
            uriBuilder.appendQueryParameter("type", this.type);
        if (this.id != null)
            uriBuilder.appendQueryParameter("id", this.id);
        if (this.disableSub)
            uriBuilder.appendQueryParameter("disableSub", "1");
        if (this.reorder == 1)
            uriBuilder.appendQueryParameter("reorder", "1");

        if (!TextUtils.isEmpty(this.serviceKey)) {
            uriBuilder.appendQueryParameter("serviceKey", this.serviceKey);
        }

        // 添加额外的参数
        if (this.extParams != null) {
            Set<String> paramsKey = this.extParams.keySet();
            for (String key : paramsKey) {
                // 跳过已经设置的参数
                if ("goodsId".equals(key)
                        || "type".equals(key)
                        || "id".equals(key)
                        || "disableSub".equals(key)
                        || "reorder".equals(key)
                        || "serviceKey".equals(key)) {

                    continue;
                }

                // getString returns null for a key whose value is not a String.
                uriBuilder.appendQueryParameter(key, this.extParams.getString(key));
            }
        }

        return uriBuilder.build().toString();
    }

    @Override
    protected WebViewClient createClient() {
        if (getStatusWebView() != null) {
            return new DefaultX5WebViewClient(getStatusWebView()) {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);

                    if (MallToolkitDetailActivity.this.getNativeToH5Helper() != null) {
                        MallToolkitDetailActivity.this.getNativeToH5Helper().setSafePadding(23, 0);
                    }
                }

                @Override
                protected boolean interceptOverrideUrl(WebView view, String url) {
                    // The order-create page goes to the route /dycloud/mobile/input only when no
                    // user is logged in.
                    if (url.startsWith(CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/mall/order/create") &&
                        !User.INSTANCE.isLogin()) {

                        ARouter.getInstance().build("/dycloud/mobile/input").navigation();
                        return true;
                    } else if (url.contains("/rrpapp/main?tab=")
                            || url.contains("/main?tab=") && "/main".equals(Uri.parse(url).getPath())) {
                        // The main tabs' link, also when the page gives it without the "/rrpapp"
                        // prefix (path "/main"); other pages' "/.../main?tab=" stay web pages.
                        String tmpUrl = url;
                        // For example, a link ending in "/main?tab=2" becomes "/rrpapp/main?tab=2"
                        // before routing, so both forms reach the same ARouter path.
                        if (!url.contains("/rrpapp")) {
                            tmpUrl = url.replace("/main?tab=", "/rrpapp/main?tab=");
                        }

                        ARouter.getInstance().build(Uri.parse(tmpUrl)).navigation();
                        return true;
                    } else if (url.contains("/ai/trump/list")) {
                        ARouter.getInstance().build(Uri.parse(url)).navigation();
                        return true;
                    } else if (url.contains("/ai/trump/free-list")) {
                        // destHost is everything before the path, scheme included. For example, if
                        // that prefix exactly matches one of the hosts from getIncludeUrls, it is
                        // replaced with the configured web base URL and the rest of the URL is
                        // kept. Any other host is routed unchanged.
                        String destHost = url.substring(0, url.indexOf("/ai/trump/free-list"));
                        String newUrl = url;
                        if (getIncludeUrls().contains(destHost)) {
                            newUrl = url.replace(destHost, CommonConfig.INSTANCE.getMRobotWebBaseUrl());
                        }

                        ARouter.getInstance().build(Uri.parse(newUrl)).navigation();
                        return true;
                    } else if (url.contains("/rrpapp/closecurpage")) {
                        // Finishing the activity and returning true means the close link itself is
                        // never loaded.
                        MallToolkitDetailActivity.this.finish();

                        return true;
                    } else if (url.contains("/shgsec/protocol") || url.contains("/shgsec/progress") || url.contains("/ai/papers/list") || url.contains("/h5/user/subassembly/Investmentserviceagreemenl")) {
                        ARouter.getInstance().build("/datayesiia/webview")
                                .withString("url", url)
                                .navigation();
                        return true;
                    }

                    return super.interceptOverrideUrl(view, url);
                }
            };
        }
        return super.createClient();
    }

    /**
     * A new set is built on each call. The free-list check compares exact prefix strings, so
     * scheme and host must match with no trailing slash.
     */
    private Set<String> getIncludeUrls() {
        Set<String> includeUrls = new HashSet<>();
        includeUrls.add("http://mobile-qa.stg.example");
        includeUrls.add("http://mobile.stg.example");
        includeUrls.add("http://mobile.example");

        return includeUrls;
    }
}
