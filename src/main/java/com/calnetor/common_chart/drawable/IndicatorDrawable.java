/*
 * Draws the dot in two passes each frame. First comes a halo that grows from the dot's radius to
 * the halo radius and fades as the level goes from 0 to 10000, then the solid dot on top. A level
 * change only triggers a redraw, and the drawable's size is whatever square its bounds give.
 */
package com.calnetor.common_chart.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.ChartTool;

/**
 * The blinking dot on the latest point of an intraday line: a solid dot with a halo whose size
 * and opacity follow the drawable's level (0 to 10000), which the chart's animator runs.
 */
public class IndicatorDrawable extends Drawable {

    private static final int DOT_RADIUS_DP = 2;
    private static final int HALO_RADIUS_DP = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mColor;
    private int mAlpha = 255;

    public IndicatorDrawable() {
        this(ChartConstant.COLOR_B1);
    }

    public IndicatorDrawable(int color) {
        mColor = color;
        mPaint.setStyle(Paint.Style.FILL);
        // The bounds are a square as wide as the halo's diameter, 12 dp. getIntrinsicWidth and
        // getIntrinsicHeight report the bounds, so a later setBounds also changes the intrinsic
        // size.
        int size = ChartTool.dp2px(HALO_RADIUS_DP * 2);
        setBounds(0, 0, size, size);
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // With alpha 255, level 5000 gives phase 0.5. The halo's alpha is then (int)(255 × 0.5 ×
        // 0.5) = 63 and its radius 2 + (6 − 2) × 0.5 = 4 dp. At 10000 it reaches 6 dp with alpha
        // 0.
        float phase = getLevel() / 10000f;
        mPaint.setColor(mColor);
        mPaint.setAlpha((int) (mAlpha * (1f - phase) * 0.5f));
        float dot = ChartTool.dp2px(DOT_RADIUS_DP);
        canvas.drawCircle(cx, cy, dot + (ChartTool.dp2px(HALO_RADIUS_DP) - dot) * phase, mPaint);
        // The dot keeps the colour's own alpha scaled by the value from setAlpha. The halo above
        // ignores the colour's alpha, because its setAlpha replaces what setColor set.
        mPaint.setAlpha(Color.alpha(mColor) * mAlpha / 255);
        canvas.drawCircle(cx, cy, dot, mPaint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
