/*
 * Help detail screen that fetches one help entry by the id passed in the intent and renders its
 * HTML content in an X5 web view. The web view is set up before the request, so the callback can
 * write into it; without a valid id no request is made.
 */
package com.calnetor.irr.my.simplepage;

import android.os.Bundle;

import com.calnetor.common_cloud.help.HelpManager;
import com.calnetor.common_cloud.help.bean.HelpDetailBean;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.my.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.WebView;

public class UserSettingHelpDetailActivity extends BaseTitleActivity {

    private X5StatusWebView statusWebView;
    @Override
    protected int getContentLayoutRes() {
        return R.layout.common_activity_x5webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("帮助");
        // Must run before the request below, because the callback reads statusWebView.
        initWebView();
        // A missing extra yields -1, and any negative value skips the request, leaving the page
        // showing only its loading state.
        int pos = getIntent().getIntExtra("id", -1);
        if(pos>=0){
            // The id travels to the request as its decimal string, for example 12 becomes "12".
            HelpManager.INSTANCE.sendGetHelpDetail(String.valueOf(pos))
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new NextObserver<HelpDetailBean>() {
                        @Override
                        public void onNext(HelpDetailBean helpListBean) {
                            if(statusWebView.getWebView() != null){
                                BaseX5WebView baseX5WebView = statusWebView.getWebView();
                                String content = helpListBean.getData().getContent();
                                // A null base URL means the content has no page address to resolve
                                // relative links against; the MIME type and encoding are given
                                // explicitly.
                                baseX5WebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                                VdsAgent.loadDataWithBaseURL(baseX5WebView, null, content, "text/html", "utf-8", null);
                            }
                        }
                    });
        }
    }

    private void initWebView(){

        // Wraps the activity's root view. The web view may be absent, so every use below is
        // guarded by a null check.
        statusWebView = new X5StatusWebView(getRootView());
        if (statusWebView.getWebView() != null) {
            BaseX5WebView webView = statusWebView.getWebView();
            BaseX5WebChromeClient x5WebChromeClient = new BaseX5WebChromeClient();
            webView.setWebChromeClient(x5WebChromeClient);
            // The analytics hook needs the platform-typed web view, hence the cast.
            VdsAgent.setWebChromeClient((WebView) webView, x5WebChromeClient);
            statusWebView.getWebView().setWebViewClient(new DefaultX5WebViewClient(statusWebView));
            statusWebView.showLoading();
        }
    }
}
