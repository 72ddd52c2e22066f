/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Base of round charts (pie, radar): a square content area centred in the view, a rotation
 * angle, and tap to highlight.
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private float mRotationAngle;
    protected boolean mRotateEnabled;
    protected float mMinOffset;
    private GestureDetector mTapDetector;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRotationAngle = 270f;
        mRotateEnabled = true;
        mMinOffset = 0f;
        mTapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                OnChartGestureListener l = getOnChartGestureListener();
                if (l != null) {
                    l.onChartSingleTapped(e);
                }
                if (!isHighlightPerTapEnabled()) {
                    return false;
                }
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                Highlight[] current = getHighlighted();
                if (h == null || (current != null && current.length > 0 && h.equalTo(current[0]))) {
                    highlightValue(null, true);
                } else {
                    highlightValue(h, true);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mData != null) {
            // Only taps reach the detector, so dragging never rotates the chart and mRotateEnabled
            // changes nothing here. In the library, a drag rotates the chart when rotation is
            // enabled.
            return mTapDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    public int getMaxVisibleCount() {
        return mData == null ? 0 : mData.getEntryCount();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        // Unlike the library, no legend is computed here, and calculateOffsets reserves no room
        // for one.
        calcMinMax();
        calculateOffsets();
    }

    /** A square content area (the chart's smaller side less the offsets) in the middle. */
    @Override
    protected void calculateOffsets() {
        float offset = Utils.convertDpToPixel(mMinOffset);
        float left = offset + getExtraLeftOffset();
        float top = offset + getExtraTopOffset();
        float right = offset + getExtraRightOffset();
        float bottom = offset + getExtraBottomOffset();
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    /** The angle (degrees, clockwise from 3 o'clock) of the touch point around the centre. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double tx = x - c.x;
        double ty = y - c.y;
        double length = Math.sqrt(tx * tx + ty * ty);
        double r = Math.acos(ty / length);
        float angle = (float) Math.toDegrees(r);
        if (x > c.x) {
            angle = 360f - angle;
        }
        angle = angle + 90f;
        if (angle > 360f) {
            angle = angle - 360f;
        }
        return angle;
    }

    /** The distance of the touch point from the centre. */
    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    /** The radius of the round area. */
    public float getRadius() {
        return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = Utils.getNormalizedAngle(angle);
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    /** The smallest offset (dp) of the round area from the view's edges. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

}
