/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws bubbles. A bubble's diameter is the reference size (one x step or the content height,
 * whichever is smaller) times the square root of size / largest size when sizes are normalised.
 */
public class BubbleChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected BubbleDataProvider mChart;
    private final float[] sizeBuffer = new float[4];
    private final float[] pointBuffer = new float[2];

    public BubbleChartRenderer(BubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(1.5f);
    }

    @Override
    public void initBuffers() {
    }

    protected float getShapeSize(float entrySize, float maxSize, float reference, boolean normalizeSize) {
        final float factor = normalizeSize ? ((maxSize == 0f) ? 1f : (float) Math.sqrt(entrySize / maxSize)) : entrySize;
        return reference * factor;
    }

    private float referenceSize(Transformer trans) {
        sizeBuffer[0] = 0f;
        sizeBuffer[2] = 1f;
        trans.pointValuesToPixel(sizeBuffer);
        final float maxBubbleWidth = Math.abs(sizeBuffer[2] - sizeBuffer[0]);
        final float maxBubbleHeight = Math.abs(mViewPortHandler.contentBottom() - mViewPortHandler.contentTop());
        return Math.min(maxBubbleHeight, maxBubbleWidth);
    }

    @Override
    public void drawData(Canvas c) {
        BubbleData bubbleData = mChart.getBubbleData();
        if (bubbleData == null) {
            return;
        }
        for (IBubbleDataSet set : bubbleData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() < 1) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex());
            mXBounds.set(mChart, set);
            float reference = referenceSize(trans);
            int last = Math.min(mXBounds.min + mXBounds.range, set.getEntryCount() - 1);
            for (int j = mXBounds.min; j <= last; j++) {
                BubbleEntry entry = set.getEntryForIndex(j);
                if (entry == null || Float.isNaN(entry.getY())) {
                    continue;
                }
                pointBuffer[0] = entry.getX();
                pointBuffer[1] = entry.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pointBuffer);
                float shapeHalf = getShapeSize(entry.getSize(), set.getMaxSize(), reference, set.isNormalizeSizeEnabled()) / 2f;
                if (!mViewPortHandler.isInBoundsTop(pointBuffer[1] + shapeHalf)
                        || !mViewPortHandler.isInBoundsBottom(pointBuffer[1] - shapeHalf)) {
                    continue;
                }
                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0] + shapeHalf)) {
                    continue;
                }
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0] - shapeHalf)) {
                    break;
                }
                // Colours are picked by entry index j in this stub; MPAndroidChart's bubble
                // renderer picks a bubble's colour by its x value cast to int.
                mRenderPaint.setColor(set.getColor(j));
                c.drawCircle(pointBuffer[0], pointBuffer[1], shapeHalf, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BubbleData bubbleData = mChart.getBubbleData();
        if (bubbleData == null || !isDrawingValuesAllowed(mChart)) {
            return;
        }
        List<IBubbleDataSet> dataSets = bubbleData.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            IBubbleDataSet set = dataSets.get(i);
            if (!shouldDrawValues(set) || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            float lineHeight = mValuePaint.getTextSize();
            Transformer trans = mChart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex());
            mXBounds.set(mChart, set);
            int last = Math.min(mXBounds.min + mXBounds.range, set.getEntryCount() - 1);
            for (int j = mXBounds.min; j <= last; j++) {
                BubbleEntry entry = set.getEntryForIndex(j);
                if (entry == null || Float.isNaN(entry.getY())) {
                    continue;
                }
                pointBuffer[0] = entry.getX();
                pointBuffer[1] = entry.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pointBuffer);
                if (!mViewPortHandler.isInBoundsRight(pointBuffer[0])) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(pointBuffer[0]) || !mViewPortHandler.isInBoundsY(pointBuffer[1])) {
                    continue;
                }
                int color = set.getValueTextColor(j);
                // The value text is always fully opaque here, while MPAndroidChart fades it during
                // animation (alpha from phaseX, or from phaseY once phaseX is 1) and also draws
                // entry icons, which this stub never does.
                drawValue(c, set.getValueFormatter(), entry.getSize(), entry, i, pointBuffer[0],
                        pointBuffer[1] + (0.5f * lineHeight), Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BubbleData bubbleData = mChart.getBubbleData();
        if (bubbleData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            IBubbleDataSet set = bubbleData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BubbleEntry entry = set.getEntryForXValue(high.getX(), high.getY());
            if (entry == null || entry.getY() != high.getY() && !Float.isNaN(high.getY())) {
                continue;
            }
            if (!isInBoundsX(entry, set)) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex());
            float reference = referenceSize(trans);
            pointBuffer[0] = entry.getX();
            pointBuffer[1] = entry.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(pointBuffer);
            high.setDraw(pointBuffer[0], pointBuffer[1]);
            float shapeHalf = getShapeSize(entry.getSize(), set.getMaxSize(), reference, set.isNormalizeSizeEnabled()) / 2f;
            // This stub strokes the ring in the set's highlight colour and draws it even when the
            // bubble lies outside the content; MPAndroidChart skips such bubbles and uses the
            // bubble's own colour at half brightness.
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightCircleWidth());
            c.drawCircle(pointBuffer[0], pointBuffer[1], shapeHalf, mHighlightPaint);
        }
    }
}
