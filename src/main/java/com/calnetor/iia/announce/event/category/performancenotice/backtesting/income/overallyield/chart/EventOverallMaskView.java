/*
 * Draws the event-day marker: a grey one-dp vertical line from the top to the bottom of the chart
 * content, with a small centred caption at its top. refresh stores the pixel of the value (0, 0)
 * and the content rectangle and then redraws. Only the x of that pixel is used.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.github.mikephil.charting.utils.MPPointD;

/**
 * Over the overall-yield chart: the event day (holding day 0) as a vertical line through the
 * chart's content, placed at the pixel of the value (0, 0) once the chart is laid out.
 */
public class EventOverallMaskView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MPPointD mZeroPixel;
    private RectF mContentRect;

    public EventOverallMaskView(Context context) {
        super(context);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(ScreenUtils.dp2px(1));
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(ScreenUtils.dp2px(10));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void refresh(MPPointD zeroPixel, RectF contentRect) {
        mZeroPixel = zeroPixel;
        mContentRect = contentRect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until refresh has supplied both values, nothing is drawn, and a null from either one
        // clears the marker.
        if (mZeroPixel == null || mContentRect == null) {
            return;
        }
        float x = (float) mZeroPixel.x;
        canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        // The baseline is one text size below the content top, so the caption sits just inside the
        // chart instead of above it.
        canvas.drawText("事件日", x, mContentRect.top + mTextPaint.getTextSize(), mTextPaint);
    }
}
