/*
 * Footer strip beneath an indicator chart that shows three text values: a source, a date and a
 * frequency. Every constructor funnels into the three-argument one, which inflates the layout into
 * this view and caches the three text views. IndicChartWrapper then fills them through setLabel.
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

public class IndicChartBottomView extends LinearLayout {

    public IndicChartBottomView(Context context) {
        this(context, null, 0);
    }

    public IndicChartBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicChartBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    TextView mFreqValue;
    TextView mDateValue;
    TextView mSourceValue;

    private void initView(){
        // attachToRoot is true, so the returned view is this layout itself and the lookups below
        // search the children just inflated into it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.stockmarket_view_indic_chart_bottom, this,true);
        mSourceValue = (TextView) view.findViewById(R.id.sourceValue);
        mFreqValue = (TextView) view.findViewById(R.id.freqValue);
        mDateValue = (TextView) view.findViewById(R.id.dateValue);
    }

    /**
     * 设置下方备注标签
     *
     * @param source
     * @param date
     * @param freq
     */
    public void setLabel(String source,String date,String freq){
        // Each argument that is null or empty is skipped, which leaves the text that field already
        // showed instead of clearing it.
        if(!TextUtils.isEmpty(source))
            mSourceValue.setText(source);
        if(!TextUtils.isEmpty(date))
            mDateValue.setText(date);
        if(!TextUtils.isEmpty(freq))
            mFreqValue.setText(freq);
    }
}
