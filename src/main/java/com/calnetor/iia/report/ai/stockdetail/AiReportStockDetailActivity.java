package com.calnetor.iia.report.ai.stockdetail;

import android.os.Bundle;

import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;

/**
 * An AI stock report's page (route /outreport/ai/stockdetail): a web page under the title bar. The
 * route table names no extras and no screen opens it, so it shows the page of its "url" extra, as
 * the app's web screens do.
 */
public class AiReportStockDetailActivity extends DefaultX5WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr("AI个股研报");
    }
}
