/*
 * Clips the image to a rounded rect and, when a border width is set, strokes a rounded outline on
 * top. setBorder converts dp to pixels, stores the values and invalidates. onDraw rebuilds the
 * clip path from the view's current size on every draw, reusing one Path and one RectF.
 */
package com.calnetor.iia.module_common.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calnetor.common_utils.sys.ScreenUtils;

/**
 * An image view with rounded corners and an optional border drawn along them.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private float mRadius;
    private float mBorderWidth;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * @param radiusDp      corner radius in dp
     * @param borderWidthDp border width in dp (0 for none)
     * @param borderColor   border colour
     */
    public void setBorder(int radiusDp, int borderWidthDp, int borderColor) {
        mRadius = ScreenUtils.dp2px(radiusDp);
        mBorderWidth = ScreenUtils.dp2px(borderWidthDp);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until setBorder gives a positive radius, the view draws as a plain image with no border.
        if (mRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Restoring to the saved count ends the clip, so the border drawn after it is not cut off.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // whole border inside the view; e.g. a width of 4 px insets 2 px on each side.
            float half = mBorderWidth / 2;
            mRect.inset(half, half);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
        }
    }
}
