/*
 * Searches stocks as the user types. Every text change calls search, which asks the injected stock
 * table service for at most RESULT_COUNT matches. Each list the service emits goes to showResult,
 * which rebuilds the result rows. A tapped row goes to onStockChosen, which either hands the stock
 * back as a result or opens its report. It finishes the screen in both cases.
 */
package com.calnetor.iia.announce.financialreport.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import java.util.List;

/**
 * The financial reports' stock search (route /announce/event/financial/report/search): the A
 * shares whose code starts with what is typed, from the stock table; a stock chosen opens its
 * financial report, or, with shouldClose, goes back to the screen that asked (extras ticker and
 * stockName, as the report screen reads them).
 */
public class StockSearchActivity extends BaseTitleActivity {

    /**
     * Passed as the count argument of every stock table search.
     */
    private static final int RESULT_COUNT = 20;

    /**
     * Injected from the launch extra shouldClose; if the extra is absent it keeps its default of
     * false, and a chosen stock opens the report.
     */
    @Autowired(name = "shouldClose")
    boolean mShouldClose;

    @Autowired
    IStockTableService mStockTableService;

    private LinearLayout mLlResult;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_financial_report_search_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any typing, since search and onStockChosen read the injected fields.
        ARouter.getInstance().inject(this);
        setTitleStr("一图看财报");
        mLlResult = findViewById(R.id.ll_result);
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including one that empties the box, starts a new search with the
                // trimmed text.
                search(s.toString().trim());
            }
        });
    }

    private void search(String text) {
        // Without an injected service, typing does nothing and the list keeps the rows it already
        // shows.
        if (mStockTableService == null) {
            return;
        }
        // bindToLifecycle ties the subscription to the activity's lifecycle, so the subscription
        // is disposed as the activity goes away.
        mStockTableService.search(text, RESULT_COUNT, null)
                .compose(bindToLifecycle())
                .subscribe(new NextObserver<List<StockBean>>() {
                    @Override
                    public void onNext(List<StockBean> stockBeans) {
                        showResult(stockBeans);
                    }
                });
    }

    private void showResult(List<StockBean> stockBeans) {
        // Rows are rebuilt from scratch on each result; a null list leaves the area empty.
        mLlResult.removeAllViews();
        if (stockBeans == null) {
            return;
        }
        for (StockBean bean : stockBeans) {
            View row = LayoutInflater.from(this).inflate(R.layout.announce_financial_report_stock_item, mLlResult, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(bean.getName());
            ((TextView) row.findViewById(R.id.tv_code)).setText(bean.getCode());
            row.setOnClickListener(v -> onStockChosen(bean));
            mLlResult.addView(row);
        }
    }

    private void onStockChosen(StockBean bean) {
        // With shouldClose, the caller receives RESULT_OK with the code and name under ticker and
        // stockName, the same keys the report route takes.
        if (mShouldClose) {
            Intent data = new Intent();
            data.putExtra("ticker", bean.getCode());
            data.putExtra("stockName", bean.getName());
            setResult(RESULT_OK, data);
        } else {
            ARouter.getInstance().build("/announce_event/financial/report/detail")
                    .withString("ticker", bean.getCode())
                    .withString("stockName", bean.getName())
                    .navigation();
        }
        // finish runs on both branches, so the search screen is gone whether it returned a result
        // or opened the report.
        finish();
    }
}
