/*
 * Base for a full-screen chart activity. onCreate inflates a fixed layout with a title, a chart
 * and a container, and wires the close button to finish the activity. It then calls the subclass's
 * initData before reading getTitleName, so a subclass must have its title ready once initData
 * returns. The chart's land filter button is routed to the abstract onFilterBtnClick.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.BlockIndicChartView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseIndicLandActivity extends BaseActivity {

    BlockIndicChartView mChartLayout;
    TextView mTitleView;
    public View mLayoutContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_indic_land);

        mTitleView = findViewById(R.id.titleName);
        mChartLayout = findViewById(R.id.chartLayout);
        mLayoutContainer = findViewById(R.id.layoutContainer);

        findViewById(R.id.closeBtn).setOnClickListener(this::onViewClicked);

        initData();
        // A null or empty title shows the no-data string instead.
        mTitleView.setText(TextUtils.isEmpty(getTitleName()) ? getString(R.string.no_data) : getTitleName());
        mChartLayout.setOnLandFilterBtnClickListener(this::onFilterBtnClick);
    }

    protected abstract void initData();
    protected abstract String getTitleName();
    protected abstract void onFilterBtnClick(View v);

    protected BlockIndicChartView getChartLayout() {
        return mChartLayout;
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }
}
