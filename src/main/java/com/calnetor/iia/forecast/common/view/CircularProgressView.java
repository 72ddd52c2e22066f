/*
 * Draws a ring that fills clockwise from the top by mPercent, with the rounded percent in its
 * centre and the label beneath. setPercent writes mPercent directly, while setPercentAnimator lets
 * an 800 ms animation write it frame by frame from 0 to the target. Both setters clamp to 0..1 and
 * cancel the running animation first. onDraw sizes the ring to the view's shorter side less the
 * stroke width, centres it, and scales both texts from that same size.
 */
package com.calnetor.iia.forecast.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * The forecast dial: a ring whose filled part is the percent (0 to 1), the percent in its middle
 * and a label under it ("看多概率").
 */
public class CircularProgressView extends View {

    /**
     * The paints and the oval are made once and reused on every draw instead of being built inside
     * onDraw.
     */
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private float mPercent;
    private String mLabel = "--";
    /**
     * This is the last animation started. It is kept so that either setter can cancel it, or a
     * fill still running would overwrite a newer value on its next frame.
     */
    private ValueAnimator mAnimator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The density turns the 6 dp stroke into pixels; a density of 3 gives an 18 px ring.
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(6 * density);
        mRingPaint.setColor(Color.parseColor("#E6E6E6"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#E84A4A"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#333333"));
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * The filled part of the ring, 0 to 1 (values outside are held to the ends).
     */
    public void setPercent(float percent) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Out-of-range values are held at the ends: 1.3 becomes 1 and -0.2 becomes 0.
        mPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public float getPercent() {
        return mPercent;
    }

    /**
     * As setPercent, filling the ring from empty.
     */
    public void setPercentAnimator(float percent) {
        float target = Math.max(0f, Math.min(1f, percent));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The fill always starts from 0, not from the current value, so a call during a running
        // fill restarts it from empty.
        mAnimator = ValueAnimator.ofFloat(0f, target);
        mAnimator.setDuration(800);
        mAnimator.addUpdateListener(animation -> {
            // Each frame stores the in-between value, so getPercent reports it while the animation
            // runs.
            mPercent = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        // The stroke is centred on the oval's edge, so taking its width off keeps the whole ring
        // inside the view. In a 300 × 200 view with an 18 px stroke, size is 182, left is 59 and
        // top is 9.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        // A view too small to hold the stroke draws nothing.
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mOval.set(left, top, left + size, top + size);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        // The arc starts at -90° (the top) and sweeps 360 × mPercent clockwise, so 0.25 fills a
        // quarter of the ring.
        canvas.drawArc(mOval, -90, 360 * mPercent, false, mProgressPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // cy is the text baseline, so the percent sits just above the centre and the label's
        // baseline is size/5 lower. mPercent 0.666 rounds to "67%".
        mTextPaint.setTextSize(size / 4f);
        canvas.drawText(String.format(Locale.CHINA, "%d%%", Math.round(mPercent * 100)), cx, cy, mTextPaint);
        mTextPaint.setTextSize(size / 8f);
        canvas.drawText(mLabel == null ? "" : mLabel, cx, cy + size / 5f, mTextPaint);
    }
}
