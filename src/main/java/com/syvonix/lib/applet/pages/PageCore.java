package com.syvonix.lib.applet.pages;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvonix.lib.applet.api.AppletApiManager;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.interfaces.IBridge;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.interfaces.OnEventListener;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.page.view.refresh.PageRefreshLayout;
import com.syvonix.lib.applet.page.view.webview.HtmlWebLayout;
import com.syvonix.lib.applet.page.view.webview.PageWebView;
import com.syvonix.lib.applet.service.AppService;
import com.syvonix.lib.applet.utils.ViewUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * One page of an applet: its web view (under the pull-down header), the web-page layer over it and
 * the error view. The page's file is loaded from the applet's folder; a missing file is reported
 * to the applet screen as "page not found".
 */
public class PageCore extends FrameLayout {

    /**
     * What the page view hears from its pages.
     */
    public interface PageCoreListener {

        void onInvoke(PageCore pageCore, String event, String data, String viewIds);

        void onPublish(PageCore pageCore, String event, String data, String viewIds);

        boolean isRootPage();
    }

    /**
     * Whether the page's first showing is still to be reported.
     */
    public static class ShowState {

        private boolean pending = true;

        public boolean isPending() {
            return pending;
        }

        void shown() {
            pending = false;
        }
    }

    public static class ErrorView extends TextView {

        public ErrorView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        public void setTitle(String title) {
            setText(title);
        }
    }

    public static class ToastView extends TextView {

        public ToastView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }

        public void hide() {
            setVisibility(GONE);
        }
    }

    public final PageRefreshLayout refreshLayout;
    public final ShowState showState = new ShowState();

    private final FinAppHomeActivity activity;
    private final AppConfig appConfig;
    private final AppService serviceHandler;
    private final AppletApiManager appletApi;
    private final PageCoreListener listener;
    private final OnEventListener eventListener;
    private final String url;
    private final PageWebView pageWebView;
    private final HtmlWebLayout htmlWebLayout;
    private final ErrorView errorView;
    private final ToastView toastView;
    private final Map<String, Boolean> pageFlags = new HashMap<>();

    private String openType;
    private boolean preload;
    private boolean deferred;
    private boolean ready;
    private boolean rendered;

    public PageCore(FinAppHomeActivity activity, AppConfig appConfig, AppService serviceHandler, AppletApiManager appletApi,
                    PageCoreListener listener, String url, String openType, OnEventListener eventListener,
                    PageWebView.WebViewListener webViewListener, HtmlWebLayout.HtmlWebLayoutCallback htmlCallback) {
        super(activity);
        this.activity = activity;
        this.appConfig = appConfig;
        this.serviceHandler = serviceHandler;
        this.appletApi = appletApi;
        this.listener = listener;
        this.eventListener = eventListener;
        this.url = url;
        this.openType = openType;

        pageWebView = new PageWebView(activity, (webView, loadedUrl) -> {
            onPageLoaded(webView);
            return kotlin.Unit.INSTANCE;
        });
        pageWebView.setTag(url);
        pageWebView.setJsHandler(new PageBridge());
        refreshLayout = new PageRefreshLayout(activity);
        refreshLayout.setContent(pageWebView);
        refreshLayout.setOnRefreshListener(() -> {
            eventListener.notifyServiceSubscribeHandler("onPullDownRefresh", "{}", pageWebView.getViewId());
            return kotlin.Unit.INSTANCE;
        });
        addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        htmlWebLayout = new HtmlWebLayout(activity, htmlCallback);
        addView(htmlWebLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = new ErrorView(activity);
        addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        toastView = new ToastView(activity);
        addView(toastView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Script calls of the page: invoke goes to the native APIs, publish to the page view.
     */
    private class PageBridge implements IBridge {

        @Override
        public void invoke(String event, String params, String viewIds) {
            post(() -> listener.onInvoke(PageCore.this, event, params, viewIds));
        }

        @Override
        public String invoke(String event, String params) {
            return null;
        }

        @Override
        public void webInvoke(String event, String params, String viewIds) {
        }

        @Override
        public void callback(String event, String params) {
        }

        @Override
        public void webCallback(String event, String params) {
        }

        @Override
        public void publish(String event, String params, String viewIds) {
            post(() -> {
                listener.onPublish(PageCore.this, event, params, viewIds);
                eventListener.notifyServiceSubscribeHandler(event, params, pageWebView.getViewId());
            });
        }

        @Override
        public void webPublish(String event, String params, String viewIds) {
        }
    }

    // ---- loading

    /**
     * Loads the page's file from the applet folder, with the url's query.
     */
    public void load(String openType) {
        this.openType = openType;
        this.deferred = false;
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        File file = new File(appConfig.getAppletDir(), path.startsWith("/") ? path.substring(1) : path);
        if (path.isEmpty() || !file.isFile()) {
            activity.finAppletContainer.onPageNotFound(this, url);
            return;
        }
        String query = uri.getEncodedQuery();
        pageWebView.loadUrl(Uri.fromFile(file).toString() + (query == null ? "" : "?" + query));
    }

    /**
     * The page loads when it is first shown.
     */
    public void deferLoad() {
        deferred = true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (deferred && visibility == VISIBLE && changedView == this) {
            load(openType);
        }
    }

    private void onPageLoaded(PageWebView webView) {
        ready = true;
        rendered = true;
        if (!preload) {
            showState.shown();
        }
        listener.onPublish(this, "custom_event_DOMContentLoaded", "{}", String.valueOf(webView.getViewId()));
        activity.finAppletContainer.onPageRendered(this, url);
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isRendered() {
        return rendered;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    /**
     * Tells the logic layer that this page is now open, and how it was opened.
     */
    public void dispatchRoute() {
        JSONObject data = new JSONObject();
        try {
            data.put("path", url);
            data.put("openType", openType);
            data.put("webviewId", pageWebView.getViewId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showState.shown();
        eventListener.notifyServiceSubscribeHandler("onAppRoute", data.toString(), pageWebView.getViewId());
    }

    public PageWebView getPageWebView() {
        return pageWebView;
    }

    // ---- web-page layer and errors

    public HtmlWebLayout getHtmlWebLayout() {
        return htmlWebLayout;
    }

    public boolean isHtmlWebViewShown() {
        return htmlWebLayout.getVisibility() == VISIBLE;
    }

    public String getHtmlWebViewUrl() {
        return isHtmlWebViewShown() ? htmlWebLayout.getUrl() : null;
    }

    public String getHtmlWebViewUserAgent() {
        return isHtmlWebViewShown() ? htmlWebLayout.getWebView().getSettings().getUserAgentString() : null;
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    public ToastView getToastView() {
        return toastView;
    }

    public void onWebPageShown() {
        errorView.setVisibility(GONE);
    }

    public void onErrorShown() {
        eventListener.notifyServiceSubscribeHandler("onPageNotFound", JSONObject.quote(url), pageWebView.getViewId());
    }

    public boolean shouldInterceptSwipeBack() {
        return htmlWebLayout.canGoBack();
    }

    public void onSwipeBackIntercepted() {
        htmlWebLayout.goBack();
    }

    /**
     * True when the web-page layer went back a page.
     */
    public boolean onBackPressed() {
        return htmlWebLayout.goBack();
    }

    // ---- page state

    public void enablePullDownRefresh() {
        refreshLayout.setEnabled(true);
    }

    public void disablePullDownRefresh() {
        refreshLayout.setEnabled(false);
    }

    /**
     * The selection of a text input on the page is not tracked here.
     */
    public Pair<Integer, Integer> getSelectedTextRange() {
        return null;
    }

    public void pause() {
        pageWebView.onPause();
    }

    public void resume() {
        pageWebView.onResume();
    }

    public void dispose() {
        pageWebView.destroy();
        htmlWebLayout.getWebView().destroy();
    }

    public void dismissInputs() {
        ViewUtils2.hideSoftInput(activity, pageWebView);
    }

    public void notifyPageScrollTo(String callbackId) {
        eventListener.notifyServiceSubscribeHandler("onPageScrollTo", JSONObject.quote(callbackId), pageWebView.getViewId());
    }

    public void setPageFlag(boolean flag, String pageName) {
        pageFlags.put(pageName, flag);
    }

    // ---- events to the page

    public void subscribeHandler(String event, String data) {
        pageWebView.loadJavaScript("javascript:FinChatJSBridge.subscribeHandler(" + JSONObject.quote(event) + "," + data + ")");
    }

    public void webSubscribeHandler(String event, String data) {
        htmlWebLayout.evaluateJavascript("javascript:FinChatJSBridge.subscribeHandler(" + JSONObject.quote(event) + "," + data + ")", null);
    }

    public void invoke(String data, ICallback callback) {
        String event = null;
        try {
            event = new JSONObject(data).optString("event");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appletApi.invoke(event, data, callback);
    }
}
