/*
 * Inflates a chart header that has a value label plus two display modes: a pair of left and right
 * chart labels inside mLabelContainer, or a single latest value inside mLastValueContainer. The
 * two setLabel overloads switch between the modes by toggling the visibility of the two
 * containers, so after either call only one container is shown. setValueLabel only changes the
 * separate label text and leaves the mode alone.
 */
package com.calnetor.iia.search.main.common.chart.indic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

public class IndicChartTopView extends LinearLayout {
    @BindView(R2.id.tv_label)
    TextView mTvLabel;
    @BindView(R2.id.label_container)
    LinearLayout mLabelContainer;
    @BindView(R2.id.left_chart_label)
    TextView mLeftChartLabel;
    @BindView(R2.id.right_chart_label)
    TextView mRightChartLabel;
    @BindView(R2.id.last_value)
    TextView mLastValue;
    @BindView(R2.id.last_value_container)
    LinearLayout mLastValueContainer;

    public IndicChartTopView(Context context) {
        this(context, null);
    }

    public IndicChartTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicChartTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.global_search_view_indic_chart_top, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * An empty or null text keeps the current label.
     */
    public void setValueLabel(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTvLabel.setText(text);
        }
    }

    /**
     * Only a non-empty value switches to single-value mode; with null or "" neither the text nor
     * the current visibility of the containers changes.
     */
    public void setLabel(String cur) {
        if (!TextUtils.isEmpty(cur)) {
            mLastValue.setText(cur);
            mLastValueContainer.setVisibility(VISIBLE);
            mLabelContainer.setVisibility(GONE);
        }
    }

    /**
     * Unlike the one-argument overload, this always switches to two-label mode, even when both
     * arguments are empty, in which case the labels keep their earlier texts.
     */
    public void setLabel(String left, String right) {
        if (!TextUtils.isEmpty(left)) {
            mLeftChartLabel.setText(left);
        }

        if (!TextUtils.isEmpty(right)) {
            mRightChartLabel.setText(right);
        }
        mLastValueContainer.setVisibility(GONE);
        mLabelContainer.setVisibility(VISIBLE);
    }
}
