// Stand-in for ENViews' ENDownloadView (moe.codeest.enviews), written for this build from the app's
// calls; the library is not served by Maven Central.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A loading mark: a faint ring, and while started a turning arc on it. getCurrentState() is 0
 * (idle) until start(), then 1 until reset().
 */
public class ENDownloadView extends View {

    /**
     * This stub has only these two states, so getCurrentState gives 0 or 1; the library's view
     * also has end and reset states (2 and 3).
     */
    private static final int STATE_PRE = 0;
    private static final int STATE_DOWNLOADING = 1;

    private int mCurrentState = STATE_PRE;
    private float mAngle;
    private ValueAnimator mAnimator;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and colours are fixed here; the library's view takes them from its XML
        // attributes, which this stub ignores.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(Color.parseColor("#66FFFFFF"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.WHITE);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void start() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mCurrentState = STATE_DOWNLOADING;
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void reset() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mCurrentState = STATE_PRE;
        mAngle = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mRect.set(left, top, left + size, top + size);
        canvas.drawOval(mRect, mRingPaint);
        if (mCurrentState == STATE_DOWNLOADING) {
            canvas.drawArc(mRect, mAngle - 90f, 90f, false, mArcPaint);
        }
    }
}
