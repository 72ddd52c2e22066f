/*
 * Draws one limit-board card's chart from a TimeSharingDataLoader. show builds three line series,
 * sets the left axis from the loader's base and computed range, and then shows the chart. Unlike
 * the move chart, this chart is built with the theme the parent passes in.
 */
package com.calnetor.iia.robotmarket.cards.updownstop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.module_chart.timesharing.TimeSharingChart;
import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.iia.robotmarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The limit-board card's chart: the stock's time-sharing line and average line of the day.
 */
public class ChartWrapper extends SingleChartWrapper<TimeSharingChart> {

    public ChartWrapper(Context context) {
        super(context);
    }

    public ChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TimeSharingChart setChartView(ChartTheme theme) {
        return new TimeSharingChart(getContext(), theme);
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void show(TimeSharingDataLoader loader) {
        // A null loader leaves the chart as it was.
        if (loader == null) {
            return;
        }
        List<MPLine> lines = new ArrayList<>();
        lines.add(new MPLine.Builder().setName("分时").setValues(loader.getEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.color_B14)).setHighlightEnable(false).build());
        lines.add(new MPLine.Builder().setName("均价").setValues(loader.getAvgEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.color_Y8)).setHighlightEnable(false).build());
        // The third series takes getNaNEntries and is coloured transparent, so it adds no visible
        // stroke of its own.
        lines.add(new MPLine.Builder().setName("空点").setValues(loader.getNaNEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.transparent)).setHighlightEnable(false).build());
        TimeSharingChart chart = getChart();
        float base = loader.getBaseValue();
        // These are the same axis steps as the move card chart: the range is computed from the
        // base, high and low, and the base also goes to setLeftAxisValue.
        MPMaxMinPairs range = loader.calculateMaxMin(base, loader.getHighValue(), loader.getLowValue(), false);
        chart.setLeftAxisValue(0, range.getMax(), range.getMin(), base);
        chart.setLines(lines);
        // show is called only once the axis and the lines are set.
        chart.show();
    }
}
