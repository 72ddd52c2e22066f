package com.calnetor.common_chart_v2.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Calendar;

/**
 * The limit lines the charts draw: a thin dashed reference line at a value, and day dividers.
 */
public class LimitLineUtils {

    private static final int DEFAULT_COLOR = Color.parseColor("#A5A5A5");

    public static LimitLine getDeault(float value) {
        return getDeault(value, DEFAULT_COLOR);
    }

    /** A 0.5dp dashed line at value in color, without a label. */
    public static LimitLine getDeault(float value, int color) {
        LimitLine limitLine = new LimitLine(value);
        limitLine.setLineColor(color);
        limitLine.setLineWidth(0.5f);
        limitLine.enableDashedLine(8f, 4f, 0f);
        return limitLine;
    }

    /**
     * Replaces the x limit lines of chart by one divider at each entry of dataSet whose time (its
     * data, a timestamp in milliseconds) falls on another day than the entry before it.
     */
    public static void xTimeDayLimitLine(BarLineChartBase chart, LineDataSet dataSet) {
        chart.getXAxis().removeAllLimitLines();
        if (dataSet == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int lastDay = -1;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            Entry entry = dataSet.getEntryForIndex(i);
            if (!(entry.getData() instanceof Long)) {
                continue;
            }
            calendar.setTimeInMillis((Long) entry.getData());
            int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            if (lastDay != -1 && day != lastDay) {
                chart.getXAxis().addLimitLine(getDeault(entry.getX()));
            }
            lastDay = day;
        }
    }
}
