package com.calnetor.iia.forecast.main.summary.summarydetail.summary03.chart.pie;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.calnetor.iia.module_chart.pie.CommonPieChart;

/**
 * The fund card's turnover pie (the markets' shares, the total in its centre), placed in a layout.
 */
public class FundPieChart extends CommonPieChart {

    public FundPieChart(Context context) {
        this(context, (AttributeSet) null);
    }

    public FundPieChart(Context context, AttributeSet attrs) {
        super(context, chart -> {
            chart.setTouchEnabled(false);
            chart.setDrawCenterText(true);
        });
        // CommonPieChart is built without the layout's attributes: the layout's id is taken over
        // so that the card finds its chart.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.id});
            setId(array.getResourceId(0, NO_ID));
            array.recycle();
        }
    }
}
