/*
 * Shows a company's relation graph as a web page inside a fragment. The company id travels in the
 * arguments bundle and is read, and the page loaded, only on the first time the fragment becomes
 * visible. A click on the overlay view opens the detail route with that id and records a click
 * event. The loading state stays until the page calls back with onReactPageCompleted.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.relationmap;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.x5webview.X5StatusWebView;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.StockMarket;
import com.calnetor.iia.stockmarket.common.view.TouchWebView;

/**
 * These module and page ids (8 and 15) are the same ones used in the click tracking in
 * onMoreClicked.
 */
@PageTracking(moduleId = 8L, pageId = 15L, pageName = "个股-图谱Tab页面")
public class RelationMapFragment extends BaseFragment implements BaseX5WebView.IJsCallBack {

    private X5StatusWebView mWebView;
    /**
     * Set only in onVisible, so a click before the first visibility navigates with "0".
     */
    private long mCompanyId;

    /**
     * The id is stored under "companyId", the key onVisible reads back.
     */
    public static RelationMapFragment newInstance(long companyId) {
        Bundle bundle = new Bundle();
        RelationMapFragment fragment = new RelationMapFragment();
        bundle.putLong("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.stockmarket_activity_stockdetail_relationmap;
    }

    @Override
    protected void onViewCreated(View view) {
        // The v_mark view sits over the graph and opens the full relation map when clicked.
        view.findViewById(R.id.v_mark).setOnClickListener(this::onMoreClicked);
        mWebView = new X5StatusWebView(view);
        if (mWebView.getWebView() != null) {
            mWebView.getWebView().setWebViewClient(new DefaultX5WebViewClient(mWebView));
        }
        // The cast assumes the layout's web view is a TouchWebView; any other type would throw
        // here.
        TouchWebView webView = (TouchWebView) mWebView.getWebView();
        if (webView != null) {
            // Dragging and zooming are turned off, and the fragment is registered for JavaScript
            // callbacks so onJsCall can receive the completion signal.
            webView.setMoveEnable(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.setJsCallBack(this);
        }
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        // Loads only once, on first visibility, so a fragment kept off-screen never fetches the
        // page. For example, id 42 loads base + "/relation/simple/42".
        if (visible && isFirstVisible() && getArguments() != null) {
            mCompanyId = getArguments().getLong("companyId");

            String url = StockMarket.INSTANCE.getRsMobileH5Url() + "/relation/simple/" + mCompanyId;
            mWebView.loadUrl(url);
        }
    }

    public void onMoreClicked(View view) {
        ARouter.getInstance().build("/relationmap/detail")
            .withString("id", String.valueOf(mCompanyId))
            .navigation();

        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(8L)
                .setPageId(15L)
                .setName("关系图谱查看详情")
                .setClickId(1L)
                .build());
    }

    @Override
    public void onJsCall(String method, String data, String event) {
        // This is the only callback handled; other methods are ignored, and the loading view stays
        // until this one arrives.
        if ("onReactPageCompleted".equals(method)) {
            mWebView.hideLoading();
        }
    }
}
