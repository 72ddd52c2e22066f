/*
 * A RelativeLayout cell that shows a stock's name, ticker and rank in three text fields and, once
 * filled, opens a detail route when tapped. Every constructor runs init, which inflates the layout
 * into this view before initView looks up the children.
 */
package com.calnetor.iia.paper.morning.main.positivestrength.tab02;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.paper.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class TabCellView extends RelativeLayout {

    private TextView mTvName;
    private TextView mTvTicker;
    private TextView mTvRank;
    private String mDate;

    public TabCellView(Context context) {
        super(context);
        init(context);
    }

    public TabCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.paper_view_positive_strength_tab_cell, this);
        initView();
    }

    private void initView() {
        mTvName = findViewById(R.id.tv_name);
        mTvTicker = findViewById(R.id.tv_ticker);
        mTvRank = findViewById(R.id.tv_rank);
    }

    public void setDate(String date) {
        mDate = date;
    }

    /**
     * Only non-empty arguments overwrite their field. If any field was set, the click listener is
     * replaced; all-empty input leaves both the text and the listener unchanged.
     */
    public void setContent(String name, String ticker, String rank) {
        boolean showContent = false;
        if (!TextUtils.isEmpty(name)) {
            mTvName.setText(name);
            showContent = true;
        }
        if (!TextUtils.isEmpty(ticker)) {
            mTvTicker.setText(ticker);
            showContent = true;
        }
        if (!TextUtils.isEmpty(rank)) {
            mTvRank.setText(rank);
            showContent = true;
        }
        if (showContent) {
            // The ticker text and mDate are read when the click happens, so a setDate or ticker
            // change made after setContent still reaches the route as secId and date.
            setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                ARouter.getInstance().build("/paper/morning/goodnewshot/detail")
                        .withString("secId", String.valueOf(mTvTicker.getText())).withString("date", mDate)
                        .navigation();
            });
        }
    }
}
