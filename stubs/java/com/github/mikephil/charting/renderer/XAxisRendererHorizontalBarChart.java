/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * The x axis of a horizontal bar chart: it runs up the content, its labels left of it (position
 * BOTTOM), right of it (TOP) or on both sides, each beside its x position; its grid lines lie
 * across. Its transformer takes (y, x) pairs.
 */
public class XAxisRendererHorizontalBarChart extends XAxisRenderer {

    public XAxisRendererHorizontalBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /** Label values for the range, narrowed to the visible part when zoomed up the content. */
    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        if (mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutY()) {
            MPPointD p1 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
            MPPointD p2 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
            if (inverted) {
                min = (float) p2.y;
                max = (float) p1.y;
            } else {
                min = (float) p1.y;
                max = (float) p2.y;
            }
        }
        computeAxisValues(min, max);
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        float xoffset = mXAxis.getXOffset();
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        XAxisPosition position = mXAxis.getPosition();
        if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTH_SIDED) {
            drawSideLabels(c, mViewPortHandler.contentLeft() - xoffset, Align.RIGHT);
        }
        if (position == XAxisPosition.TOP || position == XAxisPosition.BOTH_SIDED) {
            drawSideLabels(c, mViewPortHandler.contentRight() + xoffset, Align.LEFT);
        }
        if (position == XAxisPosition.BOTTOM_INSIDE) {
            drawSideLabels(c, mViewPortHandler.contentLeft() + xoffset, Align.LEFT);
        }
        if (position == XAxisPosition.TOP_INSIDE) {
            drawSideLabels(c, mViewPortHandler.contentRight() - xoffset, Align.RIGHT);
        }
        mAxisLabelPaint.setTextAlign(Align.CENTER);
    }

    /** Each label at x = pos, vertically centred on its x position. */
    private void drawSideLabels(Canvas c, float pos, Align align) {
        mAxisLabelPaint.setTextAlign(align);
        float halfHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q") / 2f;
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2) {
            positions[i + 1] = mXAxis.isCenterAxisLabelsEnabled() ? mXAxis.mCenteredEntries[i / 2] : mXAxis.mEntries[i / 2];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < positions.length; i += 2) {
            float y = positions[i + 1];
            if (!mViewPortHandler.isInBoundsY(y)) {
                continue;
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
            if (label != null) {
                // Each label is drawn upright at this point, and the axis's label rotation angle
                // is never read. MPAndroidChart turns the x axis labels of a horizontal bar chart
                // by that angle around the same anchor.
                c.drawText(label, pos, y + halfHeight, mAxisLabelPaint);
            }
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled()) {
            return;
        }
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        mAxisLinePaint.setPathEffect(mXAxis.getAxisLineDashPathEffect());
        XAxisPosition position = mXAxis.getPosition();
        if (position == XAxisPosition.TOP || position == XAxisPosition.TOP_INSIDE || position == XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(),
                    mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
        if (position == XAxisPosition.BOTTOM || position == XAxisPosition.BOTTOM_INSIDE || position == XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentLeft(),
                    mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    @Override
    public RectF getGridClippingRect() {
        mGridClippingRect.set(mViewPortHandler.getContentRect());
        mGridClippingRect.inset(0.f, -mAxis.getGridLineWidth());
        return mGridClippingRect;
    }

    /** One grid line across the content at pixel y. */
    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(mViewPortHandler.contentRight(), y);
        gridLinePath.lineTo(mViewPortHandler.contentLeft(), y);
        c.drawPath(gridLinePath, mGridPaint);
        gridLinePath.reset();
    }

    /** Limit lines lie across the content at their x value, their label above the line. */
    @Override
    public void renderLimitLines(Canvas c) {
        List<LimitLine> limitLines = mXAxis.getLimitLines();
        if (limitLines == null || limitLines.isEmpty()) {
            return;
        }
        float[] pts = new float[2];
        for (LimitLine l : limitLines) {
            if (!l.isEnabled()) {
                continue;
            }
            int clipRestoreCount = c.save();
            RectF clip = new RectF(mViewPortHandler.getContentRect());
            clip.inset(0.f, -l.getLineWidth());
            c.clipRect(clip);
            pts[0] = 0f;
            pts[1] = l.getLimit();
            mTrans.pointValuesToPixel(pts);
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(l.getLineWidth());
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            Path path = mRenderLimitLinesPathBuffer;
            path.reset();
            path.moveTo(mViewPortHandler.contentLeft(), pts[1]);
            path.lineTo(mViewPortHandler.contentRight(), pts[1]);
            c.drawPath(path, mLimitLinePaint);
            // The label always goes left-aligned, just above the line at the left edge, and
            // neither the limit line's label position nor its typeface is read here.
            // MPAndroidChart places the label at the left or right edge, above or below the line,
            // according to getLabelPosition, and sets the limit line's typeface on the paint.
            String label = l.getLabel();
            if (label != null && !label.isEmpty()) {
                mLimitLinePaint.setStyle(l.getTextStyle());
                mLimitLinePaint.setPathEffect(null);
                mLimitLinePaint.setColor(l.getTextColor());
                mLimitLinePaint.setStrokeWidth(0.5f);
                mLimitLinePaint.setTextSize(l.getTextSize());
                mLimitLinePaint.setTextAlign(Align.LEFT);
                c.drawText(label, mViewPortHandler.contentLeft() + Utils.convertDpToPixel(4f) + l.getXOffset(),
                        pts[1] - l.getLineWidth() - l.getYOffset(), mLimitLinePaint);
            }
            c.restoreToCount(clipRestoreCount);
        }
    }
}
