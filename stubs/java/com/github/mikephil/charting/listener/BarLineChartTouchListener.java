/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Touch handling of bar and line charts: tap to highlight, long press, double tap zoom, drag to
 * pan (or to move the highlight when the chart cannot pan), pinch to zoom and fling.
 */
@SuppressWarnings("rawtypes")
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase> {

    protected Matrix mMatrix;
    protected Matrix mSavedMatrix = new Matrix();
    protected MPPointF mTouchStartPoint = MPPointF.getInstance(0, 0);
    protected MPPointF mTouchPointCenter = MPPointF.getInstance(0, 0);
    protected float mSavedXDist = 1f;
    protected float mSavedYDist = 1f;
    protected float mSavedDist = 1f;
    protected VelocityTracker mVelocityTracker;
    protected long mDecelerationLastTime = 0;
    protected MPPointF mDecelerationCurrentPoint = MPPointF.getInstance(0, 0);
    protected MPPointF mDecelerationVelocity = MPPointF.getInstance(0, 0);
    protected float mDragTriggerDist;
    protected float mMinScalePointerDistance;

    public BarLineChartTouchListener(BarLineChartBase chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance);
        mMinScalePointerDistance = Utils.convertDpToPixel(3.5f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        if (event.getActionMasked() == MotionEvent.ACTION_CANCEL && mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (mTouchMode == NONE) {
            mGestureDetector.onTouchEvent(event);
        }
        if (!mChart.isDragEnabled() && (!mChart.isScaleXEnabled() && !mChart.isScaleYEnabled())
                && !mChart.isHighlightPerDragEnabled()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP
                    || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                endAction(event);
            }
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                stopDeceleration();
                saveTouchStart(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mChart.disableScroll();
                    saveTouchStart(event);
                    mSavedXDist = Math.abs(event.getX(0) - event.getX(1));
                    mSavedYDist = Math.abs(event.getY(0) - event.getY(1));
                    mSavedDist = spacing(event);
                    if (mSavedDist > 10f) {
                        if (mChart.isPinchZoomEnabled()) {
                            mTouchMode = PINCH_ZOOM;
                        } else if (mChart.isScaleXEnabled() != mChart.isScaleYEnabled()) {
                            mTouchMode = mChart.isScaleXEnabled() ? X_ZOOM : Y_ZOOM;
                        } else {
                            mTouchMode = mSavedXDist > mSavedYDist ? X_ZOOM : Y_ZOOM;
                        }
                    }
                    midPoint(mTouchPointCenter, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    mChart.disableScroll();
                    performDrag(event);
                } else if (mTouchMode == X_ZOOM || mTouchMode == Y_ZOOM || mTouchMode == PINCH_ZOOM) {
                    mChart.disableScroll();
                    if (mChart.isScaleXEnabled() || mChart.isScaleYEnabled()) {
                        performZoom(event);
                    }
                } else if (mTouchMode == NONE
                        && Math.abs(distance(event.getX(), mTouchStartPoint.x, event.getY(), mTouchStartPoint.y)) > mDragTriggerDist) {
                    // MPAndroidChart also pans a fully zoomed-out chart that has a drag offset,
                    // and starts a drag only if the finger's main direction is one drag is enabled
                    // for; this stub checks neither.
                    if (mChart.isDragEnabled() && !mChart.isFullyZoomedOut()) {
                        mLastGesture = ChartGesture.DRAG;
                        mTouchMode = DRAG;
                    } else if (mChart.isHighlightPerDragEnabled()) {
                        mLastGesture = ChartGesture.DRAG;
                        performHighlightDrag(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                final int pointerId = event.getPointerId(0);
                // The static ViewConfiguration fling limits are not scaled to screen density,
                // while MPAndroidChart uses the density-scaled values, so the fling thresholds
                // here differ on most screens.
                velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
                final float velocityY = velocityTracker.getYVelocity(pointerId);
                final float velocityX = velocityTracker.getXVelocity(pointerId);
                if (Math.abs(velocityX) > ViewConfiguration.getMinimumFlingVelocity()
                        || Math.abs(velocityY) > ViewConfiguration.getMinimumFlingVelocity()) {
                    if (mTouchMode == DRAG && mChart.isDragDecelerationEnabled()) {
                        stopDeceleration();
                        mDecelerationLastTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
                        mDecelerationCurrentPoint.x = event.getX();
                        mDecelerationCurrentPoint.y = event.getY();
                        mDecelerationVelocity.x = velocityX;
                        mDecelerationVelocity.y = velocityY;
                        mChart.postInvalidateOnAnimation();
                    }
                }
                if (mTouchMode == X_ZOOM || mTouchMode == Y_ZOOM || mTouchMode == PINCH_ZOOM || mTouchMode == POST_ZOOM) {
                    mChart.calculateOffsets();
                    mChart.postInvalidate();
                }
                mTouchMode = NONE;
                mChart.enableScroll();
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                endAction(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // MPAndroidChart also clears the velocity tracker's data for the lifted finger
                // here when it disagrees with the other finger; this stub only switches the mode.
                mTouchMode = POST_ZOOM;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                endAction(event);
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void saveTouchStart(MotionEvent event) {
        mSavedMatrix.set(mMatrix);
        mTouchStartPoint.x = event.getX();
        mTouchStartPoint.y = event.getY();
    }

    /** Pans by the finger's way since the touch began. */
    protected void performDrag(MotionEvent event) {
        mLastGesture = ChartGesture.DRAG;
        mMatrix.set(mSavedMatrix);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        float dX = mChart.isDragXEnabled() ? event.getX() - mTouchStartPoint.x : 0f;
        float dY = mChart.isDragYEnabled() ? event.getY() - mTouchStartPoint.y : 0f;
        // MPAndroidChart flips the vertical shift when the touched data set's axis is inverted
        // (the horizontal one on a horizontal bar chart); this stub never flips it.
        mMatrix.postTranslate(dX, dY);
        if (l != null) {
            l.onChartTranslate(event, dX, dY);
        }
    }

    /** Zooms by the change of the two fingers' distance since the second finger came down. */
    protected void performZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        float totalDist = spacing(event);
        if (totalDist <= mMinScalePointerDistance) {
            return;
        }
        MPPointF t = getTrans(mTouchPointCenter.x, mTouchPointCenter.y);
        ViewPortHandler h = mChart.getViewPortHandler();
        float scaleX = 1f;
        float scaleY = 1f;
        if (mTouchMode == PINCH_ZOOM) {
            mLastGesture = ChartGesture.PINCH_ZOOM;
            float scale = totalDist / mSavedDist;
            boolean isZoomingOut = scale < 1;
            boolean canZoomX = isZoomingOut ? h.canZoomOutMoreX() : h.canZoomInMoreX();
            boolean canZoomY = isZoomingOut ? h.canZoomOutMoreY() : h.canZoomInMoreY();
            scaleX = mChart.isScaleXEnabled() ? scale : 1f;
            scaleY = mChart.isScaleYEnabled() ? scale : 1f;
            if (!canZoomX && !canZoomY) {
                return;
            }
        } else if (mTouchMode == X_ZOOM && mChart.isScaleXEnabled()) {
            mLastGesture = ChartGesture.X_ZOOM;
            // MPAndroidChart applies an X or Y zoom only while the view port can still zoom
            // further that way; this stub scales without that check.
            scaleX = Math.abs(event.getX(0) - event.getX(1)) / mSavedXDist;
        } else if (mTouchMode == Y_ZOOM && mChart.isScaleYEnabled()) {
            mLastGesture = ChartGesture.Y_ZOOM;
            scaleY = Math.abs(event.getY(0) - event.getY(1)) / mSavedYDist;
        } else {
            return;
        }
        mMatrix.set(mSavedMatrix);
        mMatrix.postScale(scaleX, scaleY, t.x, t.y);
        if (l != null) {
            l.onChartScale(event, scaleX, scaleY);
        }
    }

    /** Moves the highlight to the value under the finger. */
    protected void performHighlightDrag(MotionEvent e) {
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h;
            mChart.highlightValue(h, true);
        }
    }

    /** The touch point in the touch matrix' coordinates (origin at the content's bottom left). */
    public MPPointF getTrans(float x, float y) {
        ViewPortHandler vph = mChart.getViewPortHandler();
        float xTrans = x - vph.offsetLeft();
        // For an inverted axis MPAndroidChart measures y from the content's top instead; this stub
        // always measures from the bottom.
        float yTrans = -(mChart.getMeasuredHeight() - y - vph.offsetBottom());
        return MPPointF.getInstance(xTrans, yTrans);
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private static void midPoint(MPPointF point, MotionEvent event) {
        point.x = (event.getX(0) + event.getX(1)) / 2f;
        point.y = (event.getY(0) + event.getY(1)) / 2f;
    }

    public void stopDeceleration() {
        mDecelerationVelocity.x = 0;
        mDecelerationVelocity.y = 0;
    }

    /** Continues a fling: pans by the decaying velocity, once per frame. */
    public void computeScroll() {
        if (mDecelerationVelocity.x == 0.f && mDecelerationVelocity.y == 0.f) {
            return;
        }
        final long currentTime = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        mDecelerationVelocity.x *= mChart.getDragDecelerationFrictionCoef();
        mDecelerationVelocity.y *= mChart.getDragDecelerationFrictionCoef();
        final float timeInterval = (float) (currentTime - mDecelerationLastTime) / 1000.f;
        float distanceX = mDecelerationVelocity.x * timeInterval;
        float distanceY = mDecelerationVelocity.y * timeInterval;
        mDecelerationCurrentPoint.x += distanceX;
        mDecelerationCurrentPoint.y += distanceY;
        float dX = mChart.isDragXEnabled() ? mDecelerationCurrentPoint.x - mTouchStartPoint.x : 0f;
        float dY = mChart.isDragYEnabled() ? mDecelerationCurrentPoint.y - mTouchStartPoint.y : 0f;
        // MPAndroidChart pans here through performDrag with a made-up move event, so
        // onChartTranslate also fires on each fling frame; this stub sets the matrix directly and
        // calls no listener.
        mMatrix.set(mSavedMatrix);
        mMatrix.postTranslate(dX, dY);
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, false);
        mDecelerationLastTime = currentTime;
        if (Math.abs(mDecelerationVelocity.x) >= 0.01 || Math.abs(mDecelerationVelocity.y) >= 0.01) {
            mChart.postInvalidateOnAnimation();
        } else {
            mChart.calculateOffsets();
            mChart.postInvalidate();
            stopDeceleration();
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        if (mChart.isDoubleTapToZoomEnabled() && mChart.getData() != null && mChart.getData().getEntryCount() > 0) {
            MPPointF trans = getTrans(e.getX(), e.getY());
            // After this zoom MPAndroidChart also calls the gesture listener's onChartScale with
            // the two factors; this stub does not.
            mChart.zoom(mChart.isScaleXEnabled() ? 1.4f : 1f, mChart.isScaleYEnabled() ? 1.4f : 1f, trans.x, trans.y);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        if (!mChart.isHighlightPerTapEnabled()) {
            return false;
        }
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        performHighlight(h, e);
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
