/*
 * Draws one move card's chart from a ParticularChangeDataLoader. show builds three line series
 * from the loader's start, move and end entries, sets the left axis from the loader's base value
 * and computed range, and then shows the chart. The chart is created here without using the theme
 * the parent passes in.
 */
package com.calnetor.iia.robotmarket.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.module_chart.areachange.AreaChangeChart;
import com.calnetor.iia.module_chart.particularchange.ParticularChangeDataLoader;
import com.calnetor.iia.robotmarket.R;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart of a move card (a stock's price, a sector, an index): the day's line before the move,
 * the move itself highlighted and the line after it, over the day's base price.
 */
public class ChangeChartWrapper extends SingleChartWrapper<AreaChangeChart> {

    public ChangeChartWrapper(Context context) {
        super(context);
    }

    public ChangeChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AreaChangeChart setChartView(ChartTheme theme) {
        return new AreaChangeChart(getContext());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void show(ParticularChangeDataLoader loader) {
        // A null loader leaves whatever the chart already holds.
        if (loader == null) {
            return;
        }
        List<MPLine> lines = new ArrayList<>();
        // Lines are added in the order start, move, end. The two outer lines share color_B14 and
        // only the move uses color_R3, which is what sets it apart on screen.
        lines.add(line("开始", loader.getStartEntries(), R.color.color_B14));
        lines.add(line("异动", loader.getChangeEntries(), R.color.color_R3));
        lines.add(line("结束", loader.getEndEntries(), R.color.color_B14));
        AreaChangeChart chart = getChart();
        float base = loader.getBaseValue();
        // The range is computed by the loader from the base and the high and low values; the base
        // is also handed to setLeftAxisValue.
        MPMaxMinPairs range = loader.calculateMaxMin(base, loader.getHighValue(), loader.getLowValue(), false);
        chart.setLeftAxisValue(0, range.getMax(), range.getMin(), base);
        chart.setLines(lines);
        // show is called only once the axis and the lines are set.
        chart.show();
    }

    private MPLine line(String name, List<com.github.mikephil.charting.data.Entry> values, int color) {
        // Every series is linear, with line width 1f and highlighting off, so the three lines
        // differ only in colour.
        return new MPLine.Builder()
                .setName(name)
                .setMode(LineDataSet.Mode.LINEAR)
                .setValues(values)
                .setColor(ContextCompat.getColor(getContext(), color))
                .setLineWidth(1f)
                .setHighlightEnable(false)
                .build();
    }
}
