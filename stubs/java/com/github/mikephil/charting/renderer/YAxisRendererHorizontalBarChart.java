/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * A y axis of a horizontal bar chart: it runs across the content, its labels over the content
 * (left axis) or under it (right axis), its grid lines and zero line upright.
 */
public class YAxisRendererHorizontalBarChart extends YAxisRenderer {

    public YAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mLimitLinePaint.setTextAlign(Align.LEFT);
    }

    /** Label values for the range, narrowed to the visible part when zoomed across. */
    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        if (mViewPortHandler.contentHeight() > 10 && !mViewPortHandler.isFullyZoomedOutX()) {
            MPPointD p1 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
            MPPointD p2 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());
            if (!inverted) {
                min = (float) p1.x;
                max = (float) p2.x;
            } else {
                min = (float) p2.x;
                max = (float) p1.x;
            }
        }
        computeAxisValues(min, max);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        float[] positions = getTransformedPositions();
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Align.CENTER);
        float baseYOffset = Utils.convertDpToPixel(2.5f);
        float textHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        boolean outside = mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float yPos;
        if (mYAxis.getAxisDependency() == AxisDependency.LEFT) {
            yPos = outside ? mViewPortHandler.contentTop() - baseYOffset
                    : mViewPortHandler.contentTop() + textHeight + baseYOffset;
        } else {
            yPos = outside ? mViewPortHandler.contentBottom() + textHeight + baseYOffset
                    : mViewPortHandler.contentBottom() - baseYOffset;
        }
        final int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        final int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : (mYAxis.mEntryCount - 1);
        for (int i = from; i < to; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), positions[i * 2], yPos - mYAxis.getYOffset(), mAxisLabelPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mYAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        mAxisLinePaint.setPathEffect(mYAxis.getAxisLineDashPathEffect());
        float y = mYAxis.getAxisDependency() == AxisDependency.LEFT ? mViewPortHandler.contentTop()
                : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mAxisLinePaint);
    }

    @Override
    public RectF getGridClippingRect() {
        mGridClippingRect.set(mViewPortHandler.getContentRect());
        mGridClippingRect.inset(-mAxis.getGridLineWidth(), 0.f);
        return mGridClippingRect;
    }

    /** The upright grid line at positions[i]. */
    @Override
    protected Path linePath(Path p, int i, float[] positions) {
        p.moveTo(positions[i], mViewPortHandler.contentTop());
        p.lineTo(positions[i], mViewPortHandler.contentBottom());
        return p;
    }

    /** The label values as (value, 0) pairs turned into pixels: x positions across the content. */
    @Override
    protected float[] getTransformedPositions() {
        if (mGetTransformedPositionsBuffer.length != mYAxis.mEntryCount * 2) {
            mGetTransformedPositionsBuffer = new float[mYAxis.mEntryCount * 2];
        }
        float[] positions = mGetTransformedPositionsBuffer;
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mYAxis.mEntries[i / 2];
            positions[i + 1] = 0f;
        }
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    @Override
    protected void drawZeroLine(Canvas c) {
        int clipRestoreCount = c.save();
        mZeroLineClippingRect.set(mViewPortHandler.getContentRect());
        mZeroLineClippingRect.inset(-mYAxis.getZeroLineWidth(), 0.f);
        c.clipRect(mZeroLineClippingRect);
        MPPointD pos = mTrans.getPixelForValues(0f, 0f);
        mZeroLinePaint.setColor(mYAxis.getZeroLineColor());
        mZeroLinePaint.setStrokeWidth(mYAxis.getZeroLineWidth());
        Path zeroLinePath = mDrawZeroLinePath;
        zeroLinePath.reset();
        zeroLinePath.moveTo((float) pos.x, mViewPortHandler.contentTop());
        zeroLinePath.lineTo((float) pos.x, mViewPortHandler.contentBottom());
        c.drawPath(zeroLinePath, mZeroLinePaint);
        c.restoreToCount(clipRestoreCount);
    }

    /** Limit lines stand upright at their value, their label beside the line's top. */
    @Override
    public void renderLimitLines(Canvas c) {
        List<LimitLine> limitLines = mYAxis.getLimitLines();
        if (limitLines == null || limitLines.isEmpty()) {
            return;
        }
        float[] pts = new float[2];
        Path limitLinePath = mRenderLimitLines;
        for (LimitLine l : limitLines) {
            if (!l.isEnabled()) {
                continue;
            }
            int clipRestoreCount = c.save();
            RectF clip = new RectF(mViewPortHandler.getContentRect());
            clip.inset(-l.getLineWidth(), 0.f);
            c.clipRect(clip);
            pts[0] = l.getLimit();
            pts[1] = 0f;
            mTrans.pointValuesToPixel(pts);
            mLimitLinePaint.setStyle(android.graphics.Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            limitLinePath.reset();
            limitLinePath.moveTo(pts[0], mViewPortHandler.contentTop());
            limitLinePath.lineTo(pts[0], mViewPortHandler.contentBottom());
            c.drawPath(limitLinePath, mLimitLinePaint);
            String label = l.getLabel();
            if (label != null && !label.isEmpty()) {
                mLimitLinePaint.setStyle(l.getTextStyle());
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                mLimitLinePaint.setTypeface(l.getTypeface());
                mLimitLinePaint.setStrokeWidth(0.5f);
                mLimitLinePaint.setTextSize(l.getTextSize());
                float textHeight = Utils.calcTextHeight(mLimitLinePaint, label);
                // The label always goes to the right of the line near the content top, and the
                // limit line's label position is not read. MPAndroidChart uses getLabelPosition to
                // put it left or right of the line, at the top or bottom of the content.
                c.drawText(label, pts[0] + l.getLineWidth() + l.getXOffset(),
                        mViewPortHandler.contentTop() + textHeight + l.getYOffset(), mLimitLinePaint);
            }
            c.restoreToCount(clipRestoreCount);
        }
    }
}
