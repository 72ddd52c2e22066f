/*
 * Header strip above an indicator chart that works in one of two modes: a single latest-value
 * line, or a pair of left and right axis names. The two setLabel overloads switch between the
 * modes by toggling the visibility of the two containers, so after either call takes effect
 * exactly one container is visible. setValueLabel sets a separate label text and touches neither
 * container.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.chart.indic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.stockmarket.R;

public class IndicChartTopView extends LinearLayout {

    public IndicChartTopView(Context context) {
        this(context, null, 0);
    }

    public IndicChartTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicChartTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    LinearLayout mLastValueContainer;
    LinearLayout mLabelContainer;
    TextView mTvLabel;
    TextView mLastValue;
    TextView mLeftChartLabel;
    TextView mRightChartLabel;

    /**
     * Caches the six child views of the inflated layout; every setter below relies on these
     * lookups having found their ids.
     */
    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.stockmarket_view_indic_chart_top, this, true);
        mTvLabel = (TextView) v.findViewById(R.id.tv_label);
        mLastValue = (TextView) v.findViewById(R.id.lastValue);
        mLastValueContainer = (LinearLayout) v.findViewById(R.id.lastValueContainer);
        mLeftChartLabel = (TextView) v.findViewById(R.id.leftChartLabel);
        mRightChartLabel = (TextView) v.findViewById(R.id.rightChartLabel);
        mLabelContainer = (LinearLayout) v.findViewById(R.id.labelContainer);
    }

    /**
     * 设置标签
     *
     * @param label
     */
    public void setValueLabel(String label) {
        // Null or empty input keeps the previous text.
        if(!TextUtils.isEmpty(label))
            mTvLabel.setText(label);
    }

    /**
     * 设置顶部标签
     *
     * @param label
     */
    public void setLabel(String label) {
        // An empty label changes nothing, neither the text nor which container is shown; otherwise
        // latest-value mode replaces axis-name mode.
        if(!TextUtils.isEmpty(label)) {
            mLastValue.setText(label);
            mLastValueContainer.setVisibility(VISIBLE);
            mLabelContainer.setVisibility(GONE);
        }
    }

    /**
     * 设置左右轴标签
     * @param left
     * @param right
     */
    public void setLabel(String left,String right) {
        if(!TextUtils.isEmpty(left))
            mLeftChartLabel.setText(left);
        if(!TextUtils.isEmpty(right))
            mRightChartLabel.setText(right);
        // The switch to axis-name mode happens even when both names are empty, in which case
        // whatever names were set before stay on screen.
        mLastValueContainer.setVisibility(GONE);
        mLabelContainer.setVisibility(VISIBLE);
    }
}
