/*
 * Marker for bar, line and combined charts that paints balls itself instead of a view. On each
 * highlight, refreshContent gathers the entries at the highlighted x with a non-NaN y from each
 * visible bar set and then each visible line set. It stores each one's pixel position and its
 * set's colour in two parallel lists. draw paints those stored points and ignores the position it
 * is given. The gathered entries go to refreshContent(List); the list is empty when there is no
 * entry or no matching data.
 */
package com.calnetor.common_chart_v2.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Marker that puts a ball in each visible series' colour on every point at the highlighted x (bars
 * first, then lines), and hands the entries found there to refreshContent(List), which subclasses
 * use to fill their texts.
 */
public class MarkerMultipleBall implements IMarker {

    private final BarLineChartBase mChart;
    private final MPPointF mOffset = new MPPointF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final List<MPPointD> mPtList = new ArrayList<>();
    private final List<Integer> mColorList = new ArrayList<>();

    public MarkerMultipleBall(BarLineChartBase chart) {
        mChart = chart;
        mRadius = Utils.convertDpToPixel(3f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return mOffset;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Clearing both lists keeps balls from the previous highlight from being redrawn; the same
        // index in each list refers to one point.
        mPtList.clear();
        mColorList.clear();
        List<Entry> entries = new ArrayList<>();
        // A null entry still passes an empty list on, so subclasses can clear their texts.
        if (e != null) {
            BarData barData = getChartBarData();
            if (barData != null) {
                for (int i = 0; i < barData.getDataSetCount(); i++) {
                    // Bars are matched by the highlighted entry's x, so highlighting a line point
                    // also marks the bars at that x.
                    collect(barData.getDataSetByIndex(i), e.getX(), entries);
                }
            }
            LineData lineData = getChartData();
            if (lineData != null) {
                for (int i = 0; i < lineData.getDataSetCount(); i++) {
                    collect(lineData.getDataSetByIndex(i), e.getX(), entries);
                }
            }
        }
        refreshContent(entries);
    }

    /** Called with the entries at the highlighted x, in the order their balls are drawn. */
    public void refreshContent(List<Entry> entries) {
    }

    private void collect(IDataSet<? extends Entry> ds, float x, List<Entry> entries) {
        if (ds == null || !ds.isVisible()) {
            return;
        }
        // Only entries with exactly this x are returned, so a set with repeated x values adds one
        // ball for each such entry.
        for (Entry entry : ds.getEntriesForXValue(x)) {
            if (entry == null || Float.isNaN(entry.getY())) {
                continue;
            }
            entries.add(entry);
            // The cast holds because refreshContent passes only bar and line sets; it gives the
            // axis the point is mapped on.
            IBarLineScatterCandleBubbleDataSet<? extends Entry> set = (IBarLineScatterCandleBubbleDataSet<? extends Entry>) ds;
            // Y is scaled by the animation phase so the ball sits where the bar or line is
            // currently drawn.
            mPtList.add(mChart.getPixelForValues(entry.getX(), entry.getY() * mChart.getAnimator().getPhaseY(),
                    set.getAxisDependency(), set.getAxisDependencyIndex()));
            // The set's first colour is used, so bars with several colours all get one ball
            // colour.
            mColorList.add(ds.getColor());
        }
    }

    public LineData getChartData() {
        if (mChart instanceof CombinedChart) {
            return ((CombinedChart) mChart).getLineData();
        } else if (mChart instanceof LineChart) {
            return ((LineChart) mChart).getLineData();
        }
        // Other chart types give no line data, and no lines are collected.
        return null;
    }

    public BarData getChartBarData() {
        if (mChart instanceof CombinedChart) {
            return ((CombinedChart) mChart).getBarData();
        } else if (mChart instanceof BarChart) {
            return ((BarChart) mChart).getBarData();
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // posX and posY go unused; each ball is drawn at the pixel stored during refreshContent.
        for (int i = 0; i < mPtList.size(); i++) {
            MPPointD point = mPtList.get(i);
            mPaint.setColor(mColorList.get(i));
            // Alpha follows setColor, which would reset it; the halo is faint and the inner ball
            // opaque.
            mPaint.setAlpha(51);
            canvas.drawCircle((float) point.x, (float) point.y, mRadius * 2, mPaint);
            mPaint.setAlpha(255);
            canvas.drawCircle((float) point.x, (float) point.y, mRadius, mPaint);
        }
    }
}
