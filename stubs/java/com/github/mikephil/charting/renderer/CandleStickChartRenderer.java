/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws candles: a shadow line from low to high and a body from open to close, in the
 * increasing, decreasing or neutral colour and style of the set.
 */
public class CandleStickChartRenderer extends LineScatterCandleRadarRenderer {

    protected CandleDataProvider mChart;
    private final float[] mShadowBuffers = new float[4];
    private final float[] mBodyBuffers = new float[4];

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) {
            return;
        }
        for (ICandleDataSet set : candleData.getDataSets()) {
            if (set.isVisible()) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        int last = Math.min(mXBounds.min + mXBounds.range, dataSet.getEntryCount() - 1);
        for (int j = mXBounds.min; j <= last; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null || Float.isNaN(e.getOpen()) || Float.isNaN(e.getClose())) {
                continue;
            }
            final float xPos = e.getX();
            final float open = e.getOpen();
            final float close = e.getClose();
            final float high = e.getHigh();
            final float low = e.getLow();
            int color;
            Paint.Style style;
            if (open > close) {
                // Increasing, decreasing and shadow colours fall back to the entry colour when
                // they equal COLOR_SKIP in this stub; MPAndroidChart compares them with COLOR_NONE
                // instead (only the neutral colour here accepts both).
                color = dataSet.getDecreasingColor() == ColorTemplate.COLOR_SKIP ? dataSet.getColor(j) : dataSet.getDecreasingColor();
                style = dataSet.getDecreasingPaintStyle();
            } else if (open < close) {
                color = dataSet.getIncreasingColor() == ColorTemplate.COLOR_SKIP ? dataSet.getColor(j) : dataSet.getIncreasingColor();
                style = dataSet.getIncreasingPaintStyle();
            } else {
                color = dataSet.getNeutralColor() == ColorTemplate.COLOR_SKIP || dataSet.getNeutralColor() == ColorTemplate.COLOR_NONE
                        ? dataSet.getColor(j) : dataSet.getNeutralColor();
                style = Paint.Style.STROKE;
            }
            // The shadow is one line from high to low through the body, drawn only when both are
            // numbers; MPAndroidChart draws it in two pieces, above and below the body, so a
            // hollow body stays empty inside.
            if (!Float.isNaN(high) && !Float.isNaN(low)) {
                mShadowBuffers[0] = xPos;
                mShadowBuffers[1] = high * phaseY;
                mShadowBuffers[2] = xPos;
                mShadowBuffers[3] = low * phaseY;
                trans.pointValuesToPixel(mShadowBuffers);
                if (dataSet.getShadowColorSameAsCandle()) {
                    mRenderPaint.setColor(color);
                } else if (dataSet.getShadowColor() == ColorTemplate.COLOR_SKIP) {
                    mRenderPaint.setColor(dataSet.getColor(j));
                } else {
                    mRenderPaint.setColor(dataSet.getShadowColor());
                }
                mRenderPaint.setStyle(Paint.Style.STROKE);
                c.drawLines(mShadowBuffers, mRenderPaint);
            }
            // The body is always drawn because this stub does not read the set's showCandleBar
            // option; in MPAndroidChart, turning that option off draws short open and close ticks
            // instead of a body.
            mBodyBuffers[0] = xPos - 0.5f + barSpace;
            mBodyBuffers[1] = close * phaseY;
            mBodyBuffers[2] = xPos + 0.5f - barSpace;
            mBodyBuffers[3] = open * phaseY;
            trans.pointValuesToPixel(mBodyBuffers);
            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(style);
            if (open == close) {
                c.drawLine(mBodyBuffers[0], mBodyBuffers[1], mBodyBuffers[2], mBodyBuffers[3], mRenderPaint);
            } else {
                c.drawRect(mBodyBuffers[0], Math.min(mBodyBuffers[1], mBodyBuffers[3]), mBodyBuffers[2],
                        Math.max(mBodyBuffers[1], mBodyBuffers[3]), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null || !isDrawingValuesAllowed(mChart)) {
            return;
        }
        List<ICandleDataSet> dataSets = candleData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            ICandleDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || !dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
            mXBounds.set(mChart, dataSet);
            float yOffset = Utils.convertDpToPixel(5f);
            int last = Math.min(mXBounds.min + mXBounds.range, dataSet.getEntryCount() - 1);
            for (int j = mXBounds.min; j <= last; j++) {
                CandleEntry e = dataSet.getEntryForIndex(j);
                if (e == null || Float.isNaN(e.getHigh())) {
                    continue;
                }
                MPPointD p = trans.getPixelForValues(e.getX(), e.getHigh() * mAnimator.getPhaseY());
                float x = (float) p.x;
                float y = (float) p.y;
                if (!mViewPortHandler.isInBoundsRight(x)) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    continue;
                }
                drawValue(c, dataSet.getValueFormatter(), e.getHigh(), e, i, x, y - yOffset, dataSet.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            ICandleDataSet set = candleData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            float y = Float.isNaN(e.getY()) ? (e.getLow() + e.getHigh()) / 2f : e.getY();
            MPPointD pix = mChart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex())
                    .getPixelForValues(e.getX(), y * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
