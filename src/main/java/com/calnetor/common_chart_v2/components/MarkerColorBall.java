/*
 * Marker drawn straight on the canvas, not inflated. refreshContent ignores the entry, and both
 * offsets are the same zero point, so the ball is centred on the point. draw paints a halo of
 * twice the radius at alpha 51 and then the solid ball, 3dp in radius, over it.
 */
package com.calnetor.common_chart_v2.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Marker that puts one coloured ball, with a faint halo, on the highlighted point.
 */
public class MarkerColorBall implements IMarker {

    private static final int DEFAULT_COLOR = Color.parseColor("#3D7DFF");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final MPPointF mOffset = new MPPointF();
    private final float mRadius;
    private final int mBallColor;

    public MarkerColorBall(Context context) {
        this(context, DEFAULT_COLOR);
    }

    public MarkerColorBall(Context context, int ballColor) {
        mBallColor = ballColor;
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
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        mPaint.setColor(mBallColor);
        // Alpha is set after the colour because setColor also replaces the alpha; it goes back to
        // 255 for the solid ball.
        mPaint.setAlpha(51);
        canvas.drawCircle(posX, posY, mRadius * 2, mPaint);
        mPaint.setAlpha(255);
        canvas.drawCircle(posX, posY, mRadius, mPaint);
    }
}
