/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws the bars of a horizontal bar chart: each bar is one bar width high around its x position
 * and reaches from 0 to its y value across the content (its transformer takes (y, x) pairs).
 * Values stand after the bar's end; a highlight covers the bar.
 */
public class HorizontalBarChartRenderer extends BarChartRenderer {

    private final float[] mBarPoints = new float[4];

    public HorizontalBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mValuePaint.setTextAlign(Paint.Align.LEFT);
    }

    /** The pixel rectangle of the bar from y1 to y2 at x. */
    private RectF barRect(Transformer trans, float x, float y1, float y2, float barWidthHalf, float phaseY) {
        mBarPoints[0] = y1 * phaseY;
        mBarPoints[1] = x - barWidthHalf;
        mBarPoints[2] = y2 * phaseY;
        mBarPoints[3] = x + barWidthHalf;
        trans.pointValuesToPixel(mBarPoints);
        mBarRect.set(Math.min(mBarPoints[0], mBarPoints[2]), Math.min(mBarPoints[1], mBarPoints[3]),
                Math.max(mBarPoints[0], mBarPoints[2]), Math.max(mBarPoints[1], mBarPoints[3]));
        return mBarRect;
    }

    private boolean outsideVertically(RectF bar) {
        return bar.bottom < mViewPortHandler.contentTop() || bar.top > mViewPortHandler.contentBottom();
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;
        final float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        final float phaseY = mAnimator.getPhaseY();
        final int count = Math.min((int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX()), dataSet.getEntryCount());
        final boolean isSingleColor = dataSet.getColors().size() == 1 && dataSet.getFills() == null;
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }
        for (int i = 0; i < count; i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            if (e == null || Float.isNaN(e.getY())) {
                continue;
            }
            if (mChart.isDrawBarShadowEnabled()) {
                RectF shadow = barRect(trans, e.getX(), 0f, 0f, barWidthHalf, 1f);
                mShadowPaint.setColor(dataSet.getBarShadowColor());
                c.drawRect(mViewPortHandler.contentLeft(), shadow.top, mViewPortHandler.contentRight(), shadow.bottom, mShadowPaint);
            }
            // Each entry becomes one bar from 0 to its y value in a single colour; unlike
            // MPAndroidChart, this stub does not split stacked entries into their stack segments.
            RectF bar = barRect(trans, e.getX(), 0f, e.getY(), barWidthHalf, phaseY);
            if (outsideVertically(bar)) {
                continue;
            }
            if (!isSingleColor) {
                if (dataSet.getFills() != null && !dataSet.getFills().isEmpty()) {
                    mRenderPaint.setColor(dataSet.getFill(i).getColor());
                } else {
                    mRenderPaint.setColor(dataSet.getColor(i));
                }
            }
            c.drawRect(bar, mRenderPaint);
            if (drawBorder) {
                c.drawRect(bar, mBarBorderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null || !isDrawingValuesAllowed(mChart)) {
            return;
        }
        List<IBarDataSet> dataSets = barData.getDataSets();
        final float valueOffsetPlus = Utils.convertDpToPixel(5f);
        final float barWidthHalf = barData.getBarWidth() / 2f;
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet dataSet = dataSets.get(i);
            if (!shouldDrawValues(dataSet) || !dataSet.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(dataSet);
            mValuePaint.setTextAlign(Paint.Align.LEFT);
            final float halfTextHeight = Utils.calcTextHeight(mValuePaint, "10") / 2f;
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
            for (int j = 0; j < dataSet.getEntryCount() * mAnimator.getPhaseX(); j++) {
                BarEntry entry = dataSet.getEntryForIndex(j);
                float val = entry.getY();
                if (Float.isNaN(val)) {
                    continue;
                }
                RectF bar = barRect(trans, entry.getX(), 0f, val, barWidthHalf, mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBoundsY(bar.centerY())) {
                    continue;
                }
                String text = dataSet.getValueFormatter().getFormattedValue(val, entry, i, mViewPortHandler);
                float textWidth = text == null ? 0f : Utils.calcTextWidth(mValuePaint, text);
                boolean towardsRight = val >= 0 != mChart.isInverted(dataSet.getAxisDependency(), dataSet.getAxisDependencyIndex());
                // Values always stand just outside the bar's end because this stub does not read
                // the chart's drawValueAboveBar setting; in MPAndroidChart, turning that setting
                // off puts the values inside the bar.
                float x = towardsRight ? bar.right + valueOffsetPlus : bar.left - valueOffsetPlus - textWidth;
                drawValue(c, dataSet.getValueFormatter(), val, entry, i, x, bar.centerY() + halfTextHeight,
                        dataSet.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            // The highlight is drawn without the x-animation check (isInBoundsX) that
            // MPAndroidChart applies, and always covers the whole bar, never a single stack
            // segment.
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null || Float.isNaN(e.getY())) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            RectF bar = barRect(trans, e.getX(), 0f, e.getY(), barData.getBarWidth() / 2f, mAnimator.getPhaseY());
            setHighlightDrawPos(high, bar);
            c.drawRect(bar, mHighlightPaint);
        }
    }

    /** The marker of a horizontal bar stands at the middle of its far end. */
    @Override
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerY(), bar.right);
    }
}
