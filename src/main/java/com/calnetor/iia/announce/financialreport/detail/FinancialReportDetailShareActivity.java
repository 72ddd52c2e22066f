/*
 * Loads a financial report page into a web view so that it can be captured and shared as an image.
 * Setup hides the title bar's right-hand actions and the comment and search views, then adds a web
 * view that does not consume touches. It reads the page url and title from the launching intent.
 * When the page's JavaScript reports that it has finished, the share button is enabled and the
 * share dialog opens automatically. The share button opens the same dialog, and script, style and
 * image requests are served from the cache manager first.
 */
package com.calnetor.iia.announce.financialreport.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.webview.BaseWebView;
import com.calnetor.iia.module_common.base.webview.BaseWebViewClient;
import com.calnetor.iia.module_common.base.webview.StatusWebView;
import com.calnetor.iia.module_common.base.webview.cache.WebViewCacheManager;

public class FinancialReportDetailShareActivity extends BaseTitleActivity
{
    protected StatusWebView mWebView;

    private TextView mBtnShareImage;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_financial_report_detail_activity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4675EF"));

        mTitleBar.getRightTextView().setVisibility(View.GONE);
        mTitleBar.getRightButton().setVisibility(View.GONE);

        findViewById(R.id.tv_comment).setVisibility(View.GONE);
        findViewById(R.id.tv_search).setVisibility(View.GONE);

        mBtnShareImage = (TextView)findViewById(R.id.btn_create);

        init();
    }


    protected void init()
    {
        // Tapping the button also opens the dialog; the JavaScript finish callback below is what
        // enables this button.
        mBtnShareImage.setOnClickListener(v -> doShare());



        final ViewGroup containerLayout = findViewById(R.id.fl_webview_container);
        // Returning false from onTouchEvent means the web view never consumes a touch, so events
        // go back to the container instead.
        WebView actuallyWebView = new BaseWebView(this)
        {
            @Override
            public boolean onTouchEvent(final MotionEvent event) {
                return false;
            }//不处理事件，上报到父组件
        };
        // The id is set and the view is added at index 0 before StatusWebView is built from the
        // root view on the next step.
        actuallyWebView.setId(com.calnetor.iia.module_common.R.id.common_webview);
        containerLayout.addView(actuallyWebView, 0);

        mWebView = new StatusWebView(getRootView(), createClient());


        // Only the "webAllFinished" event is acted on, and every other event is ignored. It also
        // hides the progress shown in onPageStarted, since onPageFinished only hides the
        // StatusWebView loading.
        mWebView.getWebView().setJsCallBack((event, data, extra) -> {
            if (H5_WEB_ALL_FINISHED.equals(event)) {
                mBtnShareImage.setEnabled(true);
                hideProgress();

                doShare();
            }
        });
        // A missing or empty title keeps the default title, and a missing or empty url loads
        // nothing.
        Intent it = getIntent();
        if (it != null) {
            String title = it.getStringExtra("title");
            String url = it.getStringExtra("url");
            if (!TextUtils.isEmpty(title)) {
                setTitleStr(title);
            }
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }
    }

    private static final String H5_WEB_ALL_FINISHED = "webAllFinished";

    private void doShare()
    {
        new FinancialReportShareDialog(this, mWebView.getWebView(), mTitleBar)
                .wechatCircle(true)
                .wechatFriend(true)
                .isWhite(true)
                .weibo(true)
                .getShareDialog(this).show();

    }

    /**
     * Page start shows the activity's progress, and page finish hides only StatusWebView's own
     * loading indicator.
     */
    protected  BaseWebViewClient createClient() {
        return new BaseWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url,
                    android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(true, "分享页面加载中...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebView.hideLoading();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A null result from the cache manager falls through to the default WebView
                // loading.
                final WebResourceResponse response = WebViewCacheManager.INSTANCE.interceptJsCssImgRequest(view.getContext(), url);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, url);
            }
        };
    }
}
