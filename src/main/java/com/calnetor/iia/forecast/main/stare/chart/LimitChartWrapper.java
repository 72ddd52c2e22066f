/*
 * Draws the day's limit-up and limit-down counts as two linear lines on the AreaChangeChart that
 * setChartView builds, with chart_loading as the wrapper's loading view. setLoader does all the
 * drawing work: it turns a LimitDataLoader into lines, sets the left axis range from the loader's
 * overall maximum and then shows the chart, so each new loader replaces what was drawn before.
 */
package com.calnetor.iia.forecast.main.stare.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.module_chart.areachange.AreaChangeChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The limit-up/down tab of the intraday watch page: the day's numbers of limit-up (red) and
 * limit-down (green) stocks over the trading minutes, from a LimitDataLoader.
 */
public class LimitChartWrapper extends SingleChartWrapper<AreaChangeChart> {

    public LimitChartWrapper(Context context) {
        super(context);
    }

    public LimitChartWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LimitChartWrapper(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public AreaChangeChart setChartView(ChartTheme theme) {
        return new AreaChangeChart(getContext());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void setLoader(LimitDataLoader loader) {
        List<MPLine> lines = new ArrayList<>();
        lines.add(new MPLine.Builder()
                .setName("涨停")
                .setMode(LineDataSet.Mode.LINEAR)
                .setValues(loader.getUpValues())
                .setColor(ContextCompat.getColor(getContext(), R.color.color_R3))
                .setLineWidth(1.5f)
                .setHighlightEnable(true)
                .build());
        lines.add(new MPLine.Builder()
                .setName("跌停")
                .setMode(LineDataSet.Mode.LINEAR)
                .setValues(loader.getDownValues())
                .setColor(ContextCompat.getColor(getContext(), R.color.color_G3))
                .setLineWidth(1.5f)
                .setHighlightEnable(true)
                .build());
        // A third, transparent line carries the loader's NaN entries and has highlighting off, so
        // nothing shows on screen and a touch never picks it.
        lines.add(new MPLine.Builder()
                .setName("空点")
                .setHighlightEnable(false)
                .setValues(loader.getNaNEntries())
                .setColor(ContextCompat.getColor(getContext(), R.color.transparent))
                .build());
        AreaChangeChart chart = getChart();
        chart.setCheckNaNPosition(true);
        MPMaxMinPairs range = loader.getAllMaxMin();
        // The axis runs from 0 to 1.2 times the largest count across the lines, using at least 1.
        // A maximum of 50 gives 60. A day with no limit moves has a maximum of 0 and still gets 0
        // to 1.2, so the range never collapses to zero.
        chart.setLeftAxisValue(0, Math.max(range.getMax(), 1f) * 1.2f, 0f, null);
        chart.setLines(lines);
        chart.show();
    }
}
