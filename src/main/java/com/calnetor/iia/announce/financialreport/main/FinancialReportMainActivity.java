/*
 * Builds the report entry screen. onCreate first injects the watch-list service, then wires the
 * search button to its route. It then calls showSelfStocks, which inflates one row per watch-list
 * stock into ll_self_stock. Each row opens the report route with that stock's code and name.
 */
package com.calnetor.iia.announce.financialreport.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

/**
 * 一图看财报 (route /announce/event/financial/report/main): the way into the stocks' financial
 * report pages, the stock search of the reports and the watch list's stocks, each opening its
 * report (/announce_event/financial/report/detail).
 */
public class FinancialReportMainActivity extends BaseTitleActivity {

    @Autowired
    ISelfStockService mSelfStockService;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_financial_report_main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before showSelfStocks, which reads mSelfStockService; called later,
        // the field would still be null and no stocks would be listed.
        ARouter.getInstance().inject(this);
        setTitleStr("一图看财报");
        RxJavaUtils.viewClick(findViewById(R.id.tv_search), view ->
                ARouter.getInstance().build("/announce/event/financial/report/search").navigation());
        showSelfStocks();
    }

    private void showSelfStocks() {
        LinearLayout llStocks = findViewById(R.id.ll_self_stock);
        // Clearing first keeps rows from doubling if the list is drawn again.
        llStocks.removeAllViews();
        List<StockBean> stocks = mSelfStockService == null ? null : mSelfStockService.getSelfStockBeans();
        // The title hides for a null list and for an empty one; an empty list then adds no rows.
        findViewById(R.id.tv_self_stock_title).setVisibility(stocks == null || stocks.isEmpty() ? View.GONE : View.VISIBLE);
        if (stocks == null) {
            return;
        }
        for (StockBean bean : stocks) {
            // Null entries are skipped so that getName and getCode are never called on null.
            if (bean == null) {
                continue;
            }
            View row = LayoutInflater.from(this).inflate(R.layout.announce_financial_report_stock_item, llStocks, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(bean.getName());
            ((TextView) row.findViewById(R.id.tv_code)).setText(bean.getCode());
            // Each row's lambda captures its own bean, so a tap sends that row's code as ticker
            // and its name as stockName.
            RxJavaUtils.viewClick(row, view -> ARouter.getInstance().build("/announce_event/financial/report/detail")
                    .withString("ticker", bean.getCode())
                    .withString("stockName", bean.getName())
                    .navigation());
            llStocks.addView(row);
        }
    }
}
