/*
 * Shows the order payment page in an X5 web view and handles the handoff to payment apps. initUrl
 * either returns a URL passed in the intent, when it lies under the resolved domain, or builds the
 * order-create URL from the injected fields. The web client opens Alipay and WeChat pay schemes in
 * external apps. It records the redirect from the WeChat pay web page and reloads that page with a
 * Referer header. onResume then loads the recorded redirect once, and later resumes only refresh
 * the content. A JS callback sends share requests to IShareService.
 */
package com.calnetor.irr.balance.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.irr.balance.Balance;
import com.calnetor.irr.balance.common.webview.GoodsMRoboJsCallBack;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 *  订单支付页面
 */
public class PayOrderActivity extends DefaultX5WebViewActivity {
    /**
     * -1 marks a numeric value as not given; initUrl adds these values only when they are 0 or
     * more.
     */
    int vendorId = -1;
    int goodsPriceId = -1;
    long goodsId = -1L;
    String amount;
    String uuid;
    String payType;
    String goodsName = "";
    int isShgStrategy = 0;
    int reorder = 0;
    String sourceUrl = "";
    String domain = "";
    String serviceKey = "";



    /**
     * Set from the WeChat pay page's redirect_url, loaded on the next onResume, then cleared.
     */
    private String mWeChartPayBackUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setTitleStr("订单支付页面");
    }

    @Override
    protected String initUrl() {
        if (TextUtils.isEmpty(domain) || !domain.startsWith("http")) {
            // The resolved base is stored in domain, so the Referer header built later uses it
            // too.
            domain = Balance.INSTANCE.analysisGoodsH5BaseUrl(getIntent(), CommonConfig.INSTANCE.getMRobotWebBaseUrl());

            // With isShgStrategy equal to 1, the sub path is appended and the intent-supplied URL
            // check is skipped.
            if (isShgStrategy == 1) {
                // 添加 SHGSEC 子路径
                domain = domain + Balance.SHGSEC_SUB_PATH;
            } else {
                String url = "";
                try {
                    // This URL is returned as is only if isUnderDomain accepts it. Any exception
                    // is printed, and the method then falls through to build the order-create URL.
                    url = getIntent().getStringExtra("NTeRQWvye18AkPd6G");
                    if (!TextUtils.isEmpty(url)) {
                        if(isUnderDomain(url, domain)){
                            return url;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // For example, amount "9.90", vendorId 3, goodsPriceId -1 and goodsId 42 give domain +
        // "/mall/order/create?downloadBar=hide&amount=9.90&vendorId=3&goodsId=42". goodsPriceId is
        // left out because it is below 0.
        String url = domain + "/mall/order/create?downloadBar=hide";
        if(!TextUtils.isEmpty(amount)) {
            url += "&amount="+amount;
        }
        if(vendorId >= 0) {
            url += "&vendorId="+vendorId;
        }
        if(goodsPriceId >= 0) {
            url += "&goodsPriceId="+goodsPriceId;
        }
        if(goodsId >= 0) {
            url += "&goodsId="+goodsId;
        }
        if(!TextUtils.isEmpty(uuid)) {
            url += "&uuid="+uuid;
        }
        if(!TextUtils.isEmpty(payType)) {
            url += "&payType="+payType;
        }
        // Only goodsName and sourceUrl are passed through Uri.encode; the other values are
        // appended raw.
        if (!TextUtils.isEmpty(goodsName)) {
            url += "&goodsName=" + Uri.encode(goodsName);
        }

        if (reorder == 1) {
            url += "&reorder=1";
        }

        if (!TextUtils.isEmpty(serviceKey)){
            url += "&serviceKey="+serviceKey;
        }
        if (!TextUtils.isEmpty(sourceUrl)) {
            url += "&sourceUrl=" + Uri.encode(sourceUrl);
        }
        return url;
    }

    /**
     * Scheme, host and port must match, with scheme and host compared ignoring case. A missing
     * port is -1 on both sides, so an explicit default port counts as a mismatch. For example,
     * with base path "/app/", rootPath is "/app": "/app" and "/app/x" match, while "/apple" does
     * not. An empty root path accepts any path on that host.
     */
    private static boolean isUnderDomain(String url, String base) {
        Uri target = Uri.parse(url);
        Uri root = Uri.parse(base);
        if (root.getHost() == null || target.getHost() == null
                || !root.getHost().equalsIgnoreCase(target.getHost())
                || root.getScheme() == null || !root.getScheme().equalsIgnoreCase(target.getScheme())
                || root.getPort() != target.getPort()) {
            return false;
        }
        String rootPath = root.getPath() == null ? "" : root.getPath();
        while (rootPath.endsWith("/")) {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }
        if (rootPath.isEmpty()) {
            return true;
        }
        String path = target.getPath() == null ? "" : target.getPath();
        return path.equals(rootPath) || path.startsWith(rootPath + "/");
    }

    @Override
    protected BaseX5WebView.IJsCallBack createJsCallBack() {
        if (getStatusWebView() != null) {
            return new GoodsMRoboJsCallBack(getStatusWebView()) {
                @Override
                protected void onShare(String title, String shareUrl, String summary) {
                    // Sharing does nothing when no IShareService is found.
                    IShareService service = ARouter.getInstance().navigation(IShareService.class);
                    if (service != null) {
                        Bitmap bitmap = ImageUtils.getBitmap(PayOrderActivity.this, com.calnetor.irr.balance.R.drawable.ic_share_icon);
                        service.onShareDialog(PayOrderActivity.this, bitmap, title, shareUrl, summary, true);
                    }
                }
            };
        }
        return super.createJsCallBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the URL right after loading it makes the pay redirect load only once. Later
        // resumes go to refreshContent instead.
        if (!TextUtils.isEmpty(mWeChartPayBackUrl)) {
            if(getStatusWebView() != null) {
                getStatusWebView().loadUrl(mWeChartPayBackUrl);
            }
            mWeChartPayBackUrl = null;
        } else if (getNativeToH5Helper() != null) {
            getNativeToH5Helper().refreshContent();
        }
    }

    @Override
    protected WebViewClient createClient() {
        if (getStatusWebView() != null) {
            return new DefaultX5WebViewClient(getStatusWebView()) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Order-create URLs return false here, so the web view loads them itself and
                    // the parent's handling is skipped.
                    if (url.startsWith(CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/mall/order/create")) {
                        return false;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                @Override
                protected boolean interceptOverrideUrl(WebView view, String url) {
                    // The payment URL is sent to another app through a VIEW intent with the
                    // DEFAULT and BROWSABLE categories. Start failures are caught and printed.
                    // True is returned either way, so the web view never loads the scheme itself.
                    if (url.startsWith("alipays://platformapi/startApp") || url.startsWith("weixin://wap/pay")) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.addCategory("android.intent.category.DEFAULT");
                            intent.addCategory("android.intent.category.BROWSABLE");
                            PayOrderActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin")) {
                        Uri uri = Uri.parse(url);
                        // This stores the redirect_url query parameter, which is null if the
                        // parameter is absent, for onResume to load later.
                        mWeChartPayBackUrl = uri.getQueryParameter("redirect_url");

                        // 重写请求头
                        Map<String, String> headers = new HashMap<>();

                        // 取出host
                        if(!TextUtils.isEmpty(domain) && domain.startsWith("http")) {
                            Uri uri1 = Uri.parse(domain);
                            headers.put("Referer", uri1.getScheme() + "://" + uri1.getHost());
                        }else {
                            headers.put("Referer", CommonConfig.INSTANCE.getMRobotWebBaseUrl());
                        }
                        if (getStatusWebView().getWebView() != null) {
                            BaseX5WebView webView = getStatusWebView().getWebView();
                            webView.loadUrl(url, headers);
                            VdsAgent.loadUrl((View) webView, url, headers);
                        }
                        return true;
                    } else if (url.startsWith("datayesrrpapp://")) {    // 处理关闭当前结果页
                        Uri uri = Uri.parse(url);

                        // The activity closes only for a custom-scheme link whose parsed path is
                        // non-null and empty. Other links of that scheme go on to the parent
                        // handler.
                        if (uri.getPath() != null && uri.getPath().isEmpty()) {
                            PayOrderActivity.this.finish();

                            return true;
                        }
                    }
                    return super.interceptOverrideUrl(view, url);
                }
            };
        }
        return super.createClient();
    }
}
