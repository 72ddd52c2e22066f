/*
 * Inflates a chart footer layout into this LinearLayout and binds the three text views that show a
 * source, a date and a frequency value, which setLabel fills. Construction always goes through the
 * three-argument constructor, so the views are bound before setLabel can run.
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

public class IndicChartBottomView extends LinearLayout {
    @BindView(R2.id.source_value)
    TextView mSourceValue;
    @BindView(R2.id.date_value)
    TextView mDateValue;
    @BindView(R2.id.freq_value)
    TextView mFreqValue;

    public IndicChartBottomView(Context context) {
        this(context, null);
    }

    public IndicChartBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicChartBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this makes the inflated layout a child of this view, and binding then
        // resolves the ids within it.
        View view = inflater.inflate(R.layout.global_search_view_indic_chart_bottom, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Null or empty arguments are skipped rather than cleared, so passing "" for the date keeps
     * whatever date text was shown before.
     */
    public void setLabel(String source, String date, String freq) {
        if (!TextUtils.isEmpty(source)) {
            mSourceValue.setText(source);
        }

        if (!TextUtils.isEmpty(date)) {
            mDateValue.setText(date);
        }

        if (!TextUtils.isEmpty(freq)) {
            mFreqValue.setText(freq);
        }
    }
}
