package com.calnetor.iia.forecast.main.summary.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;

/**
 * A cell of the closing summary's break / new-high-low proportions: its title, the number of
 * stocks and their share; a tap opens its stock list.
 */
public class ProportionCellView extends LinearLayout {

    private final TextView mTvTitle;
    private final TextView mTvCount;
    private final TextView mTvProportion;

    public ProportionCellView(Context context) {
        this(context, null);
    }

    public ProportionCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.forecast_view_summary_proportion_cell, this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCount = findViewById(R.id.tv_count);
        mTvProportion = findViewById(R.id.tv_proportion);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setCount(String count) {
        mTvCount.setText(count);
    }

    public void setProportion(String proportion) {
        mTvProportion.setText(proportion);
    }
}
