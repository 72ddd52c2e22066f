/*
 * Draws the car model detail's line charts from two kinds of loader. CompareModelDataLoader gives
 * any number of lines with legend labels; HotIndexDataLoader gives a sales line and a hot index
 * line. Both show overloads style each line through lineSet and pass the sets to draw. draw hides
 * the loading view, pins the left axis to the loader's overall max and min, and redraws. In the
 * hot index view, sales and hot index share one axis range.
 */
package com.calnetor.iia.search.main.common.chart.car;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.typecast.blocklist.car.detail.model.CompareModelDataLoader;
import com.calnetor.iia.search.main.typecast.blocklist.car.detail.model.HotIndexDataLoader;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The car model detail's charts: the competing series' sales (one line each, in the legend's
 * colours) or the model's sales with its hot index.
 */
public class CompareModelChartWrapper extends SingleChartWrapper<LineChart> {

    /**
     * Colours are given out by line position and start over once the lines outnumber them.
     */
    private static final int[] COLORS = ChartConstant.COLORS_SERIES_TYPE_CAST_CAR;

    public CompareModelChartWrapper(Context context) {
        super(context);
    }

    public CompareModelChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompareModelChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LineChart setChartView(ChartTheme theme) {
        return new LineChart(getContext());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void show(CompareModelDataLoader loader) {
        List<ILineDataSet> sets = new ArrayList<>();
        List<List<Entry>> lines = loader.getLines();
        for (int i = 0; i < lines.size(); i++) {
            // A line without a matching legend entry gets an empty label instead of an index
            // error. For example, three lines with two legend entries leave the third line
            // unlabelled.
            String label = i < loader.getLegendList().size() ? loader.getLegendList().get(i) : "";
            // With a palette of n colours, line n takes the first colour again (n % n is 0).
            sets.add(lineSet(lines.get(i), label, COLORS[i % COLORS.length]));
        }
        draw(sets, loader.getAllMaxMin().getMax(), loader.getAllMaxMin().getMin());
    }

    public void show(HotIndexDataLoader loader) {
        List<ILineDataSet> sets = new ArrayList<>();
        // Sales always takes the palette's first colour and the hot index its second.
        sets.add(lineSet(loader.getSalesEntries(), getContext().getString(R.string.search_car_sales), COLORS[0]));
        sets.add(lineSet(loader.getHotEntries(), getContext().getString(R.string.search_car_hot_index), COLORS[1]));
        draw(sets, loader.getAllMaxMin().getMax(), loader.getAllMaxMin().getMin());
    }

    private LineDataSet lineSet(List<Entry> entries, String label, int color) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * The max and min come from the loader's combined range, so every line fits the same axis.
     */
    private void draw(List<ILineDataSet> sets, float max, float min) {
        hideLoading();
        LineChart chart = getChart();
        chart.getAxisLeft(0).setAxisMaximum(max);
        chart.getAxisLeft(0).setAxisMinimum(min);
        chart.setData(new LineData(sets));
        chart.invalidate();
    }
}
