/*
 * Turns a list of holding-day beans into the chart's three parts: the cumulative return as a line,
 * the daily return as bars, and one x label per day. Each series is built on its own, and within
 * it a bean is skipped when that series' value is absent or NaN. A series with no usable point
 * comes back as null. The labels do not skip anything, so every bean gets one even where both
 * values are missing.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.components.data.DefaultBar;
import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.data.DefaultLine;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.iia.announce.R;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The events' returns around the event day (holding days -20 to 60): the day's return as bars, the
 * cumulative return as a line, the holding day as the x label; a day without data is left out.
 */
public class EventOverallChartManager extends BaseChartManager<List<EventOverallChartBean>> {

    /**
     * These keys look up each bean's values and also serve as the series names, so they must match
     * the names the beans were built with.
     */
    static final String DAY_INCOME = "当日收益率";
    static final String SUM_INCOME = "累计收益率";

    public EventOverallChartManager(Context context, List<EventOverallChartBean> data) {
        super(context, data);
    }

    @Override
    protected ILine createLine(List<EventOverallChartBean> data) {
        List<Entry> entries = new ArrayList<>();
        if (data != null) {
            for (EventOverallChartBean bean : data) {
                Float value = bean.getValue(SUM_INCOME);
                // getValue returns null for a key the bean never received, and NaN marks a day
                // without data; either case leaves this day out of the line only.
                if (value != null && !value.isNaN()) {
                    entries.add(new Entry(bean.getIndex(), value));
                }
            }
        }
        // If every day is null or NaN for the cumulative series, there is no line at all rather
        // than an empty one.
        if (entries.isEmpty()) {
            return null;
        }
        MPLine line = new MPLine.Builder()
                .setValues(entries)
                .setName(SUM_INCOME)
                .setHighlightEnable(false)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_R3))
                .build();
        DefaultLine defaultLine = new DefaultLine();
        defaultLine.setLine(line);
        return defaultLine;
    }

    @Override
    protected IBar createBar(List<EventOverallChartBean> data) {
        List<BarEntry> entries = new ArrayList<>();
        if (data != null) {
            for (EventOverallChartBean bean : data) {
                Float value = bean.getValue(DAY_INCOME);
                if (value != null && !value.isNaN()) {
                    // The bar sits at the bean's index, and a negative daily return gives a bar
                    // below zero.
                    entries.add(new BarEntry(bean.getIndex(), value));
                }
            }
        }
        if (entries.isEmpty()) {
            return null;
        }
        MPBar bar = new MPBar.Builder()
                .setValues(entries)
                .setName(DAY_INCOME)
                .setHighlightEnable(false)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_B13))
                .build();
        DefaultBar defaultBar = new DefaultBar();
        defaultBar.setBar(bar);
        return defaultBar;
    }

    @Override
    public IExtra createExtra(List<EventOverallChartBean> data) {
        List<MPExtra> extras = new ArrayList<>();
        if (data != null) {
            for (EventOverallChartBean bean : data) {
                // The index is truncated to an int for both the position and the text, so a day at
                // -20.0 gets the label "-20".
                extras.add(new MPExtra((int) bean.getIndex(), String.valueOf((int) bean.getIndex())));
            }
        }
        return new DefaultExtra(extras);
    }
}
