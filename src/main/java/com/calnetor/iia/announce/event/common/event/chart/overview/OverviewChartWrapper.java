/*
 * Builds a BarChart with no legend, no description and no scaling, with its x axis at the bottom.
 * show then fills it from an OverviewDataLoader. It clears the chart, hides the loading view, maps
 * whole x values to the loader's labels and sizes the bars. With more than one series it groups
 * them, so that group i is centred on x = i. showEmpty clears the data so the chart shows its
 * no-data text.
 */
package com.calnetor.iia.announce.event.common.event.chart.overview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_chart.announcement.event.overview.OverviewDataLoader;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * The performance notices' bar charts (overview of a market, an industry, a stock's history):
 * the loader's groups of bars, one group per period or industry, labelled below; the subclasses of
 * the cards only change the look.
 */
public class OverviewChartWrapper extends SingleChartWrapper<BarChart> {

    private static final float GROUP_SPACE = 0.3f;
    private static final float BAR_SPACE = 0.02f;

    public OverviewChartWrapper(Context context) {
        super(context);
    }

    public OverviewChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverviewChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BarChart setChartView(ChartTheme theme) {
        BarChart chart = new BarChart(getContext());
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.GRAY);
        return chart;
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void show(OverviewDataLoader loader) {
        clear();
        hideLoading();
        BarChart chart = getChart();
        BarData data = loader.getBarData();
        final List<String> labels = loader.getLabels();
        int groups = labels.size();
        // Clamped to at least 1 so the bar-width division below never divides by zero when the
        // loader reports no series.
        int series = Math.max(1, loader.getSeriesCount());
        XAxis xAxis = chart.getXAxis();
        // Caps the shown labels at 7 even when there are more groups.
        xAxis.setLabelCount(Math.min(groups, 7));
        xAxis.setValueFormatter((value, axis) -> {
            // Rounding maps a bar's x to its group, and anything outside the label list prints
            // blank.
            int index = Math.round(value);
            return index >= 0 && index < labels.size() ? labels.get(index) : "";
        });
        // The axis runs from -0.5 to groups - 0.5, so each group owns one unit centred on its
        // index.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(groups - 0.5f);
        // The width is chosen so a group fills exactly one unit. With 3 series it is 0.7/3 - 0.02
        // ≈ 0.213, and (0.213 + 0.02) × 3 + 0.3 = 1.0.
        data.setBarWidth((1f - GROUP_SPACE) / series - BAR_SPACE);
        // A single series is not grouped, so its bars keep the x values the loader gave them. With
        // no groups, grouping is skipped.
        if (series > 1 && groups > 0) {
            data.groupBars(-0.5f, GROUP_SPACE, BAR_SPACE);
        }
        chart.setData(data);
        chart.invalidate();
    }

    /** No data: the chart's no-data text. */
    public void showEmpty() {
        hideLoading();
        getChart().clear();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        getChart().setVisibleXRange(minXRange, maxXRange);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        getChart().setOnChartValueSelectedListener(listener);
    }
}
