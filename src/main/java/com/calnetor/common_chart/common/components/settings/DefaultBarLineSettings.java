/*
 * Applies one fixed look to any BarLineChartBase. init stores the chart and then runs the common,
 * x-axis and y-axis setup in that order. Flags and y-axis callbacks are held in fields and read
 * when yAxisConfig runs. Callbacks added before init are therefore applied during init, and those
 * added afterwards are applied at once. Every later yAxisConfig re-runs the default styling and
 * then replays all stored callbacks, so the callbacks always win over the defaults.
 */
package com.calnetor.common_chart.common.components.settings;

import android.content.Context;

import com.calnetor.common_chart.ChartConstant;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain look of a DY bar/line chart, applied by its wrapper's init: no description, legend or
 * zoom; x labels at the bottom without grid lines; grey y labels and grid lines, a zero line
 * unless turned off, the right axes shown only when asked. setLeftYAxis/setRightYAxis restyle
 * each y axis at once and again whenever the axes are configured.
 */
public class DefaultBarLineSettings {

    /** Restyles one y axis; index is the axis' index on its side. */
    public interface OnYAxisSettings {
        /**
         * Called once for each y-axis index on its side, from 0 up to the chart's getMaxYAxisCount
         * minus one.
         */
        void onYAxis(int index, YAxis axis);
    }

    /**
     * Null until init. applyLeft and applyRight, and the getters below, need init to have run.
     */
    protected BarLineChartBase mChart;
    /**
     * Read only in styleYAxis, so a change takes effect on the next yAxisConfig, not at once.
     */
    private boolean mShowZeroLimitLine = true;
    private boolean mShowRightAxis = false;
    /**
     * Callbacks accumulate and are never removed. Adding the same one twice makes it run twice on
     * each replay.
     */
    private final List<OnYAxisSettings> mLeftYAxisSettings = new ArrayList<>();
    private final List<OnYAxisSettings> mRightYAxisSettings = new ArrayList<>();

    public void init(BarLineChartBase chart) {
        // The chart must be stored before the three setup steps, since each of them reads mChart.
        mChart = chart;
        commonConfig();
        xAxisConfig();
        yAxisConfig();
    }

    public void commonConfig() {
        mChart.setDescription(null);
        mChart.getLegend().setEnabled(false);
        // The text the chart shows when it has no data.
        mChart.setNoDataText("暂无数据");
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(false);
    }

    public void xAxisConfig() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ChartConstant.COLOR_H3);
        xAxis.setTextColor(ChartConstant.COLOR_H7);
        xAxis.setTextSize(10f);
    }

    public void yAxisConfig() {
        // Both sides get the same styling for every axis index. The right axes are then switched
        // on or off by the flag, so they are hidden unless setShowRightAxis(true) was called
        // before this ran.
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            styleYAxis(mChart.getAxisLeft(i));
            styleYAxis(mChart.getAxisRight(i));
            mChart.getAxisRight(i).setEnabled(mShowRightAxis);
        }
        // Replayed after the defaults so a callback's changes override them. Left callbacks run
        // before right ones.
        for (OnYAxisSettings settings : mLeftYAxisSettings) {
            applyLeft(settings);
        }
        for (OnYAxisSettings settings : mRightYAxisSettings) {
            applyRight(settings);
        }
    }

    private void styleYAxis(YAxis axis) {
        axis.setDrawAxisLine(false);
        axis.setGridColor(ChartConstant.COLOR_H3);
        axis.setTextColor(ChartConstant.COLOR_H7);
        axis.setTextSize(10f);
        // Forces exactly five evenly spaced labels across each axis's range.
        axis.setLabelCount(5, true);
        // Follows the flag at the time of styling. A later setShowZeroLimitLine needs another
        // yAxisConfig to show.
        axis.setDrawZeroLine(mShowZeroLimitLine);
        axis.setZeroLineColor(ChartConstant.COLOR_H7);
    }

    public void setShowZeroLimitLine(boolean showZeroLimitLine) {
        mShowZeroLimitLine = showZeroLimitLine;
    }

    public void setShowRightAxis(boolean showRightAxis) {
        // Read by yAxisConfig; set before init to affect the first styling.
        mShowRightAxis = showRightAxis;
    }

    public void setLeftYAxis(OnYAxisSettings settings) {
        // Stored first so that every later yAxisConfig replays it as well. It is applied right
        // away only if init has already stored a chart.
        mLeftYAxisSettings.add(settings);
        if (mChart != null) {
            applyLeft(settings);
        }
    }

    public void setRightYAxis(OnYAxisSettings settings) {
        mRightYAxisSettings.add(settings);
        if (mChart != null) {
            applyRight(settings);
        }
    }

    private void applyLeft(OnYAxisSettings settings) {
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            settings.onYAxis(i, mChart.getAxisLeft(i));
        }
    }

    private void applyRight(OnYAxisSettings settings) {
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            settings.onYAxis(i, mChart.getAxisRight(i));
        }
    }

    /**
     * Null before init.
     */
    public BarLineChartBase getChart() {
        return mChart;
    }

    public XAxis getXAxis() {
        // Throws NullPointerException if called before init, as does getContext.
        return mChart.getXAxis();
    }

    public Context getContext() {
        return mChart.getContext();
    }
}
