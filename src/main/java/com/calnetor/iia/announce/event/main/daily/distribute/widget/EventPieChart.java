package com.calnetor.iia.announce.event.main.daily.distribute.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.calnetor.iia.module_chart.pie.CommonPieChart;

/**
 * The daily distribution card's pie of the event types' counts, placed in a layout; without data
 * it shows "暂无数据" while the empty text is visible.
 */
public class EventPieChart extends CommonPieChart {

    private static final String EMPTY_TEXT = "暂无数据";

    public EventPieChart(Context context) {
        this(context, (AttributeSet) null);
    }

    public EventPieChart(Context context, AttributeSet attrs) {
        super(context, chart -> {
            chart.setTouchEnabled(false);
        });
        // CommonPieChart is built without the layout's attributes: the layout's id is taken over
        // so that the card finds its chart.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.id});
            setId(array.getResourceId(0, NO_ID));
            array.recycle();
        }
    }

    public void setEmptyTextVisible(boolean visible) {
        setNoDataText(visible ? EMPTY_TEXT : "");
        invalidate();
    }
}
