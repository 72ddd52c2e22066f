/*
 * Draws a progress ring: a full background circle and, over it, an arc starting at the top whose
 * sweep is the progress share of 360 degrees. Colours and stroke widths start from defaults (5 dp
 * strokes), which the CircularProgressView attributes can override. Each setProgress call builds a
 * new ValueAnimator from the current value to the clamped target; its update listener writes
 * mProgress and redraws, so onDraw always reads the latest value. Listeners kept in mListeners are
 * attached to every animator made after they were added.
 */
package com.calnetor.common_view.widget.progress;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import com.calnetor.common_view.R;

/**
 * A ring that fills clockwise from the top as the progress (0 to 100) grows; a progress change can
 * be animated over a duration, and animation listeners hear each run.
 */
public class CircularProgressView extends View {

    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Added to each animator when it is created, so a listener added during a run hears only later
     * runs.
     */
    private final List<Animator.AnimatorListener> mListeners = new ArrayList<>();
    private ValueAnimator mAnimator;
    /**
     * A float so an animation can pass through fractional values between whole percentages.
     */
    private float mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int backColor = Color.parseColor("#E6E6E6");
        int progColor = Color.parseColor("#1F6FD8");
        float backWidth = 5 * density;
        float progWidth = 5 * density;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
            backColor = array.getColor(R.styleable.CircularProgressView_cp_backColor, backColor);
            progColor = array.getColor(R.styleable.CircularProgressView_cp_progColor, progColor);
            backWidth = array.getDimension(R.styleable.CircularProgressView_cp_backWidth, backWidth);
            progWidth = array.getDimension(R.styleable.CircularProgressView_cp_progWidth, progWidth);
            // The XML start progress is set directly, without an animation.
            mProgress = array.getInteger(R.styleable.CircularProgressView_cp_progress, 0);
            array.recycle();
        }
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setColor(backColor);
        mBackPaint.setStrokeWidth(backWidth);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setColor(progColor);
        mProgPaint.setStrokeWidth(progWidth);
    }

    /**
     * Width in pixels, unlike the defaults, which are given in dp.
     */
    public void setBackWidth(int width) {
        mBackPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgWidth(int width) {
        mProgPaint.setStrokeWidth(width);
        invalidate();
    }

    public int getProgress() {
        // Rounds the animated float, so 42.6 mid-run reads as 43.
        return Math.round(mProgress);
    }

    public void setProgress(int progress) {
        setProgress(progress, 0);
    }

    /**
     * Moves to progress (kept within 0 to 100) over duration ms; 0 jumps there at once (and the
     * listeners still hear a start and an end).
     */
    public void setProgress(int progress, long duration) {
        // A running animation is stopped first so its updates can't overwrite the new run; the new
        // run starts from wherever the old one stopped.
        cancel();
        int target = Math.max(0, Math.min(100, progress));
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        // ValueAnimator rejects negative durations, so they are raised to 0.
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        for (Animator.AnimatorListener listener : mListeners) {
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    public void addAnimationListener(Animator.AnimatorListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Stops a running progress animation where it is.
     */
    public void cancel() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thicker stroke is taken off the square's side so half of it fits on each side of the
        // arc: for a 200 by 120 view with no padding and 10 px strokes, size is 110 and the box
        // runs from 45,5 to 155,115.
        float stroke = Math.max(mBackPaint.getStrokeWidth(), mProgPaint.getStrokeWidth());
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mRect.set(left, top, left + size, top + size);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // A positive sweep goes clockwise from -90 degrees (the top); progress 25 gives a 90
        // degree arc ending at the right.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100f, false, mProgPaint);
    }
}
