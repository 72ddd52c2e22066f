/*
 * Shows the older stock diagnosis H5 page in an X5 web view, only for a logged-in user; otherwise
 * it opens the login route as a dialog and finishes. getH5Url picks the page URL from intent
 * extras and fills mTicker and mStockName. The title bar's right button shares a 200x200
 * screenshot of the page together with a mini-program path built from those fields. A float view
 * can switch to the newer detail page. Back presses step back inside the web view while it is on a
 * stockDiagnoseInfo page.
 */
package com.calnetor.iia.stockmarket.stockdiagnose;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.StockMarket;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.widget.DiagnoseFloatView;
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils;
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService;
import com.calnetor.servicethirdparty.share.ShareDialogFactory;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 旧版个股诊断页面
 */

@PageTracking(moduleId = 8, pageId = 10, pageName = "个股诊断")
public class StockDiagnoseWebViewActivity extends DefaultX5WebViewActivity {

    /**
     * Only getH5Url sets these, from either the ticker/stockName extras or the stockId/stockName
     * query parameters, so they stay null until it runs.
     */
    private String mTicker;
    private String mStockName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置沉浸式状态栏
        StatusBarUtils.translucentStatusBar(this, true);

        super.onCreate(savedInstanceState);
        // The early return skips the share listener, the float view and the exposure tracking once
        // the login route has been opened.
        if (!User.INSTANCE.isLogin()) {
            ARouter.getInstance()
                    .build("/dycloud/mobile/input")
                    .withBoolean("useDialog", true)
                    .navigation();
            finish();
            return;
        }
        mTitleBar.setRightButtonClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            try {
                if (null == getStatusWebView()) {
                    return;
                }

                String title = mStockName + "个股诊断";

                // The page screenshot, scaled to 200x200, becomes the share thumbnail. If the
                // capture returns null, no dialog is shown.
                Bitmap bitmap = ImageUtils.view2Bitmap(getStatusWebView().getWebView());
                if(bitmap != null){
                    bitmap = ImageUtils.scale(bitmap, 200, 200, true);
                    Dialog shareDialog = new ShareDialogFactory(title, "诊股神器", bitmap, getH5Url(), this)
                            .isWhite(true)
                            .setMiniProgram("pages/diagnose/diagnosedetail/index?stockId="+mTicker+"&stockName="+mStockName)
                            .wechatFriend(true)
                            .wechatCircle(true)
                            .getShareDialog(this);
                    shareDialog.show();
                    VdsAgent.showDialog(shareDialog);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        initFloatView();
        StockMarketTrackUtils.exposureStockDiagnose( mTicker);
    }

    private void initFloatView() {
        // If ARouter finds no IStockDiagnoseService, the float view gets no confirm action.
        IStockDiagnoseService service = ARouter.getInstance().navigation(IStockDiagnoseService.class);
        if (service == null) return;
        DiagnoseFloatView view = findViewById(R.id.stock_diagnose_float);
        // On confirm, version 2 is stored as the one in use, the new detail page opens for the
        // same stock and this activity finishes. The block's return value is null.
        view.setConfirmBlock(() -> {
                service.storeUsedVersion(2);
                service.jumpDiagnoseDetailPage(mTicker,mStockName);
                finish();
            return null;
        });
    }

    @Override
    protected void initLoadUrl() {
        getStatusWebView().loadUrl(getH5Url());
    }


    private String getH5Url() {
        // The ticker and stockName extras take priority over the url extra. For example, an intent
        // carrying all three loads the built URL and ignores url. An intent with neither pair
        // yields an empty string.
        if (getIntent().hasExtra("ticker") && getIntent().hasExtra("stockName")) {
            mTicker = getIntent().getStringExtra("ticker");
            mStockName = getIntent().getStringExtra("stockName");
            return StockMarket.INSTANCE.getIiaStockDiagnoseUrl(mTicker, mStockName);
        }
        if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            // The stock is read back from the URL's stockName and stockId parameters, the same
            // keys the share's mini-program path uses.
            Uri uri = Uri.parse(url);
            mStockName = uri.getQueryParameter("stockName");
            mTicker = uri.getQueryParameter("stockId");
            return url;
        }
        return "";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_activity_stockdetail_gradient_webview;
    }

    @Override
    protected void goBack() {
        // Sends goBack through onBackPressed so that it gets the same stockDiagnoseInfo handling.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        BaseX5WebView webView = getStatusWebView().getWebView();
        if (null != webView) {
            String url = webView.getUrl();
            // Only on a URL containing /stockDiagnoseInfo does the web view go back in its
            // history. An empty URL or any other page falls through to the default back handling.
            if (!TextUtils.isEmpty(url) && url.contains("/stockDiagnoseInfo")) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected WebViewClient createClient() {
        // Falls back to the parent's client when there is no status web view. The override only
        // calls super, so it behaves like DefaultX5WebViewClient.
        if (null != getStatusWebView()) {
            return new DefaultX5WebViewClient(getStatusWebView()) {
                @Override
                protected boolean interceptOverrideUrl(WebView view, String url) {
                    return super.interceptOverrideUrl(view, url);
                }
            };
        } else {
            return super.createClient();
        }
    }
}
