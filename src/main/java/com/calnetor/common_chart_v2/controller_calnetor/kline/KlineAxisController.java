package com.calnetor.common_chart_v2.controller_calnetor.kline;

import android.graphics.Matrix;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps the visible window of a K-line chart: new data is shown zoomed to showCount bars ending at
 * the newest bar; older bars loaded in front keep the window on the same bars; and the left y axis
 * always spans the bars in view (only the candles' highs and lows when onlyCandleMinMax), with
 * spacePercent of the range added above and below.
 */
public class KlineAxisController {

    private final BarLineChartBase mChart;
    private final int mShowCount;
    private boolean mOnlyCandleMinMax = false;
    private float mSpacePercent = 0f;
    private boolean mFirstShow = true;
    private int mLastCount = 0;

    public KlineAxisController(BarLineChartBase chart, int showCount) {
        mChart = chart;
        mShowCount = showCount;
    }

    public BarLineChartBase getChart() {
        return mChart;
    }

    public int getShowCount() {
        return mShowCount;
    }

    public void setOnlyCandleMinMax(boolean onlyCandleMinMax) {
        mOnlyCandleMinMax = onlyCandleMinMax;
    }

    public void setSpacePercent(float spacePercent) {
        mSpacePercent = spacePercent;
    }

    /** The next showChart starts over: zoomed to showCount bars at the newest. */
    public void reset() {
        mFirstShow = true;
    }

    /**
     * Positions the window after the data was set. newData: the data was loaded or refreshed (the
     * window goes to the newest bar the first time, and follows the newest bar when it was in
     * view); otherwise older bars were added in front and the window stays on the same bars.
     */
    public void showChart(boolean newData) {
        ChartData data = mChart.getData();
        if (data == null) {
            return;
        }
        int count = data.getMaxEntryCountSet() == null ? 0 : data.getMaxEntryCountSet().getEntryCount();
        mChart.notifyDataSetChanged();
        if (mFirstShow) {
            mFirstShow = false;
            mChart.fitScreen();
            if (count > mShowCount && mShowCount > 0) {
                mChart.zoom(count / (float) mShowCount, 1f, 0f, 0f);
            }
            moveToX(count);
        } else if (newData) {
            float highest = mChart.getHighestVisibleX();
            if (highest >= mLastCount - 1.5f) {
                moveToX(count);
            }
        } else {
            float lowest = mChart.getLowestVisibleX();
            moveLowestTo(lowest + (count - mLastCount));
        }
        mLastCount = count;
        refreshYAxis();
        mChart.invalidate();
    }

    /** Moves the window so that it ends at x (the right edge). */
    public void moveToX(float x) {
        float visible = mChart.getHighestVisibleX() - mChart.getLowestVisibleX();
        moveLowestTo(x - visible);
    }

    /** Moves the window so that its left edge is at x. */
    public void moveLowestTo(float x) {
        ViewPortHandler vph = mChart.getViewPortHandler();
        float[] pts = new float[]{x, 0f};
        mChart.getTransformer(YAxis.AxisDependency.LEFT, 0).pointValuesToPixel(pts);
        Matrix matrix = new Matrix(vph.getMatrixTouch());
        matrix.postTranslate(vph.contentLeft() - pts[0], 0f);
        vph.refresh(matrix, mChart, false);
    }

    /** Sets the left y axis to the range of the bars in view. */
    public void refreshYAxis() {
        ChartData<?> data = mChart.getData();
        if (data == null) {
            return;
        }
        float low = mChart.getLowestVisibleX();
        float high = mChart.getHighestVisibleX();
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        boolean candles = mOnlyCandleMinMax && mChart instanceof CombinedChart && ((CombinedChart) mChart).getCandleData() != null;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < low - 0.5f || e.getX() > high + 0.5f) {
                    continue;
                }
                if (candles) {
                    if (e instanceof CandleEntry && !Float.isNaN(((CandleEntry) e).getHigh())) {
                        max = Math.max(max, ((CandleEntry) e).getHigh());
                        min = Math.min(min, ((CandleEntry) e).getLow());
                    }
                } else if (!Float.isNaN(e.getY())) {
                    max = Math.max(max, e.getY());
                    min = Math.min(min, e.getY());
                }
            }
        }
        if (max < min) {
            return;
        }
        float space = (max - min) * mSpacePercent / 100f;
        if (space == 0f) {
            space = Math.abs(max) * 0.01f + 0.01f;
        }
        YAxis axis = mChart.getAxisLeft(0);
        axis.setAxisMaximum(max + space);
        axis.setAxisMinimum(min - space);
    }
}
