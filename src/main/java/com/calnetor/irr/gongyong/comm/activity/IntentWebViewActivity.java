/*
 * Opens a URL either outside the app or in an embedded web view. Document and image URLs go to the
 * system viewer, URLs ending in pdf go to the /pdf/detail route, and all others load in an
 * X5StatusWebView. Link clicks inside the page are routed through RouteHelper, and a route that
 * cannot be found is loaded in place. A CWebViewClient subclass handles loading indicators,
 * redirects and download callbacks, and reports download progress back to the page through
 * JavaScript.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.router.RouteHelper;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.utils.CWebViewClient;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app使用X5Webview的统一入口，外接url
 */
@Deprecated
public class IntentWebViewActivity extends BaseActivity {



    /**
     * Filled by ARouter injection from the "url" extra. analysisUrl falls back to the "URL" extra.
     */
    @Autowired(name = "url")
    public String url;


    @Autowired(name = "title")
    protected String mTitleStr;

    private CWebViewClient mWebViewClient;

    protected X5StatusWebView mStatusWebView;

    protected DYTitleBar mTitleBar;

    /**
     * Set to true once the client first hides the loading indicator.
     */
    protected boolean mWebviewLoaded =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // analysisUrl returns false after handing the URL to another screen, so the web view is
        // never built in that case.
        if (analysisUrl()) {
            init();
            initWebView();
        }
    }

    protected boolean analysisUrl() {
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("URL");
        }
        if (TextUtils.isEmpty(mTitleStr)) {
            mTitleStr = getIntent().getStringExtra("title");
        }

        // The suffix checks are case-sensitive, so "photo.PNG" stays in the web view.
        if (url.endsWith(".doc") || url.endsWith(".docx") || url.endsWith(".pptx") ||
                url.endsWith(".exe") || url.endsWith(".xlsx") || url.endsWith(".xls") ||
                url.endsWith(".txt") || url.endsWith(".png") || url.endsWith(".jpg")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return false;
        }
        if (url.endsWith("pdf")) {
            ARouter.getInstance()
                    .build("/pdf/detail")
                    .withString("url", url)
                    .navigation();
            finish();
            return false;
        }
        return true;
    }

    protected void init() {
        setInnerContentView(R.layout.common_activity_x5webview);

        // The wrapper is built on the root view right after the layout is set, so it can find the
        // web view inside it.
        mStatusWebView = new X5StatusWebView(getRootView());

        mTitleBar = findViewById(R.id.titleBar);
        // The title is applied only when GlobalUtil.checkStringEmpty does not report it empty.
        if (!GlobalUtil.checkStringEmpty(mTitleStr)) {
            mTitleBar.setTitleText(mTitleStr);
        }
        mTitleBar.setLeftButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }


    @SuppressWarnings("unused")
    public void onHideWaitingView() {

    }

    private void initWebView() {
        mStatusWebView.showLoading();
        // This client is never installed on the web view. The DefaultX5WebViewClient below
        // forwards redirect decisions to it, with a null WebView argument.
        mWebViewClient = new CWebViewClient(this, url) {

            @Override
            protected void onShowWaitingView() {
                mStatusWebView.showLoading();
            }

            @Override
            protected void onHideWaitingView() {
                mStatusWebView.hideLoading();
                mWebviewLoaded = true;
                IntentWebViewActivity.this.onHideWaitingView();
            }

            @Override
            protected boolean onShouldOverrideUrlLoading(WebView webView, String url) {
                // A click is routed only when a page is already showing and the target differs
                // from it. Every case returns true, so the web view never navigates on its own.
                if (mStatusWebView.getWebView() != null && mStatusWebView.getWebView().getUrl() != null &&
                        !mStatusWebView.getWebView().getUrl().equals(url)) {
                    RouteHelper.launchUrl(url, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // If no route matches the URL, it is loaded in this same web view
                            // instead.
                            mStatusWebView.showLoading();
                            mStatusWebView.loadUrl(url);
                        }

                    });
                }
                return true;
            }

            @Override
            protected void onDownloadPreExecute() {
                IntentWebViewActivity.this.onDownloadPreExecute();
            }

            @Override
            protected void onDownloadProgressUpdate(int progress) {
                callJavaScriptSetDownloadProgress(String.valueOf(progress));
            }

            @Override
            protected void onDownloadComplete(byte[] data, final String pdfUrl) {
                // A download with null data is ignored, with no progress or routing.
                if (data != null) {
                    callJavaScriptSetDownloadProgress(String.valueOf(100));
                    RouteHelper.launchUrl(pdfUrl, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            IntentWebViewActivity.this.onDownloadSucceed(pdfUrl);
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            mStatusWebView.showLoading();
                            // The activity's own starting URL is reloaded, not the downloaded
                            // file's URL.
                            mStatusWebView.loadUrl(IntentWebViewActivity.this.url);
                        }
                    });
                }
            }
        };
        if (mStatusWebView.getWebView() != null) {
            mStatusWebView.getWebView().setWebViewClient(new DefaultX5WebViewClient(mStatusWebView) {
                @Override
                public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                    return mWebViewClient.shouldOverrideUrlLoading(null, url);
                }
            });
        }
        mStatusWebView.loadUrl(url);
    }

    protected void onDownloadPreExecute() {

    }

    protected void onDownloadSucceed(String url) {

    }

    public void callJavaScriptSetDownloadProgress(String filePath) {
        if (mStatusWebView.getWebView() != null) {
            BaseX5WebView webView = mStatusWebView.getWebView();
            // Example: progress 42 gives javascript:setDownloadProgress('42').
            String script = String.format("javascript:setDownloadProgress('%s')", filePath);
            webView.loadUrl(script);
            VdsAgent.loadUrl((View) webView, script);
        }
    }

    @SuppressWarnings("unused")
    public void callJavaScriptShowPdfView(String title, long size, String type, String path, int progress) {
        if (mStatusWebView.getWebView() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", title);
                // size is sent as a string and progress as a number.
                jsonObject.put("size", String.valueOf(size));
                jsonObject.put("type", type);
                jsonObject.put("url", path);
                jsonObject.put("progress", progress);
                BaseX5WebView webView = mStatusWebView.getWebView();
                // escape for the single-quoted JS string literal
                String json = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
                String script = String.format("javascript:showDownloadPdf('%s')", json);
                webView.loadUrl(script);
                VdsAgent.loadUrl((View) webView, script);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebViewClient != null) {
            // Cancels any running download before the activity is torn down.
            mWebViewClient.cancelDownloadTask();
        }
        super.onDestroy();
    }

}
