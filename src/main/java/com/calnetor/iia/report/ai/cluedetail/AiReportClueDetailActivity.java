/*
 * Shows one AI report clue page in the X5 web view, reached through its router path. ARouter fills
 * id, domain, symbol and isOuter, and initUrl builds the page address from them, falling back to
 * the base activity's URL when no id was passed. The title bar share button reads a title,
 * description and url from the page's JS bridge callback, and opens a share dialog only when all
 * three are present. The custom web view client sends clue list links to the generic web view
 * route instead of loading them in place.
 */
package com.calnetor.iia.report.ai.cluedetail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.X5MRoboJsCallBack;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.iia.report.R;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.calnetor.servicethirdparty.share.ShareDialogFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@Route(path = "/outreport/ai/cluedetail")
public class AiReportClueDetailActivity extends DefaultX5WebViewActivity {
    /**
     * -1 means no id was routed in, and initUrl then hands off to the base activity's URL.
     */
    @Autowired(name = "id")
    long mClueId = -1;
    /**
     * An empty domain is replaced in initUrl with the common robot web base URL.
     */
    @Autowired(name = "domain")
    String domain = "";
    @Autowired(name = "symbol")
    String symbol = "";
    /**
     * 为"1"时使用 ?id= 形式的url拼接规则
     */
    @Autowired(name = "isOuter")
    String isOuter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the routed values are already in the fields
        // while the base activity sets itself up.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setTitleStr("脱水研报详情");
        // Runs again after the title is set, so the share button set up in the override is applied
        // to the title bar.
        refreshNavBar();
    }

    @Override
    protected void refreshNavBar() {
        super.refreshNavBar();
        mTitleBar.setRightButtonVisible(true);
        mTitleBar.setRightButtonResource(R.drawable.common_ic_share_balck);
        mTitleBar.setRightButtonClickListener(v -> {
            try {
                IShareService shareService = ARouter.getInstance().navigation(IShareService.class);
                X5MRoboJsCallBack callBack = getJsNativeCallBack();

                // Nothing happens if no share service is registered or the web view has no JS
                // callback yet.
                if (callBack == null || shareService == null) {
                    return;
                }

                String title = callBack.getShareTitle();
                String desc = callBack.getShareDesc();
                String url = callBack.getShareUrl();

                // These values are supplied by the loaded page through the JS bridge; until the
                // page has provided all three, the button does nothing.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(url)) {
                    return;
                }

                // The dialog offers WeChat moments, WeChat friends and Weibo in the white style,
                // with the bundled report icon as the share image.
                Dialog shareDialog = new ShareDialogFactory(title,
                        desc,
                        ImageUtils.getBitmap(getBaseContext(), R.drawable.report_ic_share_icon),
                        url,
                        this).wechatCircle(true)
                        .wechatFriend(true)
                        .weibo(true)
                        .isWhite(true)
                        .getShareDialog(this);
                shareDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected String initUrl() {
        if (mClueId == -1) {
            return super.initUrl();
        }
        if (TextUtils.isEmpty(domain)) {
            domain = CommonConfig.INSTANCE.getMRobotWebBaseUrl();
        }
        StringBuilder sb = new StringBuilder(domain);
        if ("1".equals(isOuter)) {
            sb.append("/ai/papers?id=").append(mClueId);
            if (!TextUtils.isEmpty(symbol)) {
                sb.append("&symbol=").append(symbol);
            }
        } else {
            sb.append("/ai/papers/").append(mClueId);
            if (!TextUtils.isEmpty(symbol)) {
                sb.append("?symbol=").append(symbol);
            }
        }

        return sb.toString();
    }

    @Override
    protected BaseX5WebView.IJsCallBack createJsCallBack() {
        // Without a status web view, the base activity's default callback is used instead.
        return getStatusWebView() != null ? new X5MRoboJsCallBack(getStatusWebView()) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
            }
        } : super.createJsCallBack();
    }

    @Override
    protected WebViewClient createClient() {
        return getStatusWebView() != null ? new DefaultX5WebViewClient(getStatusWebView()) {
            @Override
            protected boolean interceptOverrideUrl(WebView view, String url) {
                //判断所点击的链接是线索列表，然后打开指定页面
                if (url.contains("/ai/papers/list")) {
                    // Clue list links open in the generic web view route with the same url.
                    // Returning true keeps this page on the clue detail.
                    ARouter.getInstance().build("/datayesiia/webview").withString("url", url).navigation();
                    return true;
                }
                // All other links get the default client handling.
                return super.interceptOverrideUrl(view, url);
            }
        } : super.createClient();
    }
}
