/*
 * drawExtras first draws the library's extras. Then, for each visible, non-empty candle set, it
 * draws the high/low pointers (when enabled) and the bottom texts. Both passes scan only the
 * entries inside the current x bounds. They share one paint whose colour is switched before each
 * text or line.
 */
package com.calnetor.common_chart_v2.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.calnetor.common_chart_v2.data.BaseCandleDataSet;
import com.calnetor.common_chart_v2.data.DyCandleEntry;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Candle renderer that also marks the highest high and the lowest low among the visible candles
 * with their values ("the Dy values", drawn in the set's value text colour with a short pointer
 * line; off with setDrawDyValue(false)), and writes a DyCandleEntry's bottom values under its
 * candle.
 */
public class DyCandleStickChartRenderer extends CandleStickChartRenderer {

    /**
     * On by default.
     */
    private boolean mDrawDyValue = true;
    private final Paint mDyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DyCandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // 10dp text and a 0.5dp pointer line.
        mDyPaint.setTextSize(Utils.convertDpToPixel(10f));
        mDyPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    public void setDrawDyValue(boolean drawDyValue) {
        mDrawDyValue = drawDyValue;
    }

    public boolean isDrawDyValue() {
        return mDrawDyValue;
    }

    @Override
    public void drawExtras(Canvas c) {
        super.drawExtras(c);
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) {
            return;
        }
        for (ICandleDataSet dataSet : candleData.getDataSets()) {
            if (!dataSet.isVisible() || dataSet.getEntryCount() == 0) {
                continue;
            }
            if (mDrawDyValue) {
                drawMaxMin(c, dataSet);
            }
            drawBottomValues(c, dataSet);
        }
    }

    private void drawMaxMin(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
        mXBounds.set(mChart, dataSet);
        // The end index is clamped to the last entry, e.g. min 90, range 20 and 100 entries give
        // last = 99.
        int last = Math.min(mXBounds.min + mXBounds.range, dataSet.getEntryCount() - 1);
        CandleEntry max = null;
        CandleEntry min = null;
        for (int j = mXBounds.min; j <= last; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            // Null entries or entries with a NaN high or low are skipped, so gaps never become
            // extremes.
            if (e == null || Float.isNaN(e.getHigh()) || Float.isNaN(e.getLow())) {
                continue;
            }
            // Strict comparisons keep the first of equal highs (and below, of equal lows).
            if (max == null || e.getHigh() > max.getHigh()) {
                max = e;
            }
            if (min == null || e.getLow() < min.getLow()) {
                min = e;
            }
        }
        // A null max means no entry was valid, in which case min is null too, so both pointers are
        // skipped.
        if (max == null) {
            return;
        }
        mDyPaint.setColor(dataSet.getValueTextColor());
        drawPointer(c, trans, dataSet, max, max.getHigh());
        drawPointer(c, trans, dataSet, min, min.getLow());
    }

    private void drawPointer(Canvas c, Transformer trans, ICandleDataSet dataSet, CandleEntry e, float value) {
        // y is scaled by the animation phase, so the pointer follows the candles as they grow.
        MPPointD p = trans.getPixelForValues(e.getX(), value * mAnimator.getPhaseY());
        // The formatter is called with data set index 0 whatever the set's real index.
        String text = dataSet.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler);
        float lineLength = Utils.convertDpToPixel(10f);
        float textWidth = Utils.calcTextWidth(mDyPaint, text);
        float textHeight = Utils.calcTextHeight(mDyPaint, text);
        float x = (float) p.x;
        float y = (float) p.y;
        // y is clamped so the text, centred on the line, stays between content top and bottom,
        // e.g. top 20 and text height 12 give y at least 26.
        y = Math.max(mViewPortHandler.contentTop() + textHeight / 2, Math.min(mViewPortHandler.contentBottom() - textHeight / 2, y));
        boolean toLeft = x + lineLength + textWidth > mViewPortHandler.contentRight();
        float end = toLeft ? x - lineLength : x + lineLength;
        c.drawLine(x, y, end, y, mDyPaint);
        float textX = toLeft ? end - textWidth - 2 : end + 2;
        // The baseline at y plus half the text height roughly centres the text on the line.
        c.drawText(text, textX, y + textHeight / 2, mDyPaint);
    }

    private void drawBottomValues(Canvas c, ICandleDataSet dataSet) {
        if (!(dataSet instanceof BaseCandleDataSet)) {
            return;
        }
        BaseCandleDataSet set = (BaseCandleDataSet) dataSet;
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
        mXBounds.set(mChart, dataSet);
        int last = Math.min(mXBounds.min + mXBounds.range, dataSet.getEntryCount() - 1);
        // The first baseline sits 2dp above the content bottom.
        float bottom = mViewPortHandler.contentBottom() - Utils.convertDpToPixel(2f);
        for (int j = mXBounds.min; j <= last; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (!(e instanceof DyCandleEntry)) {
                continue;
            }
            DyCandleEntry entry = (DyCandleEntry) e;
            // Only the x pixel is used; the y of 0 is ignored.
            MPPointD p = trans.getPixelForValues(e.getX(), 0f);
            float x = (float) p.x;
            // Candles whose x lies outside the content area horizontally are skipped.
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            String value2 = entry.getBottomValue2();
            if (value2 != null && !value2.isEmpty()) {
                mDyPaint.setColor(set.getBottomValue2TextColor());
                c.drawText(value2, x - Utils.calcTextWidth(mDyPaint, value2) / 2f, bottom, mDyPaint);
                // bottomValue2 takes the lowest line and bottomValue is stacked above it by text
                // height plus 2px. When value2 is empty, bottomValue takes the lowest line.
                bottom -= Utils.calcTextHeight(mDyPaint, value2) + 2;
            }
            String value = entry.getBottomValue();
            if (value != null && !value.isEmpty()) {
                mDyPaint.setColor(set.getBottomValueTextColor());
                c.drawText(value, x - Utils.calcTextWidth(mDyPaint, value) / 2f, bottom, mDyPaint);
            }
            // The baseline is reset so each candle starts at the bottom again.
            bottom = mViewPortHandler.contentBottom() - Utils.convertDpToPixel(2f);
        }
    }
}
