package com.calnetor.common_chart_v2.listener;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

/**
 * Touch handling of the charts: a long press starts highlighting, after which moving the finger
 * moves the highlight instead of panning; dragging highlights directly where the chart cannot pan.
 * When the finger is lifted the highlight stays, or is hidden after the delay set with
 * setmHighLightDelayHideTime. With the touch slop on (the default) a drag starts only after the
 * system's touch slop; with it off, at once.
 */
public class DefaultBarLineChartTouchListener extends BarLineChartTouchListener {

    private final float mDragTriggerDistDefault;
    private long mHighLightDelayHideTime = 0;
    private boolean mHighlighting = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHideHighlight = new Runnable() {
        @Override
        public void run() {
            mLastHighlighted = null;
            mChart.highlightValue(null, true);
        }
    };

    public DefaultBarLineChartTouchListener(BarLineChartBase chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
        mDragTriggerDistDefault = Math.max(mDragTriggerDist,
                ViewConfiguration.get(chart.getContext()).getScaledTouchSlop());
        mDragTriggerDist = mDragTriggerDistDefault;
    }

    public void setTouchSlopEnable(boolean enable) {
        mDragTriggerDist = enable ? mDragTriggerDistDefault : 0f;
    }

    /** Milliseconds after the finger is lifted until the highlight is hidden; 0 keeps it. */
    public void setmHighLightDelayHideTime(long delay) {
        mHighLightDelayHideTime = delay;
    }

    public boolean isHighlighting() {
        return mHighlighting;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mHideHighlight);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHighlighting) {
                    mGestureDetector.onTouchEvent(event);
                    performHighlightDrag(event);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasHighlighting = mHighlighting;
                mHighlighting = false;
                if (mHighLightDelayHideTime > 0 && (wasHighlighting || mChart.valuesToHighlight())) {
                    mHandler.postDelayed(mHideHighlight, mHighLightDelayHideTime);
                }
                if (wasHighlighting) {
                    mGestureDetector.onTouchEvent(event);
                    mChart.enableScroll();
                    endAction(event);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouch(v, event);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        if (mChart.isHighlightPerDragEnabled() && mChart.getData() != null) {
            mHighlighting = true;
            mTouchMode = NONE;
            mChart.disableScroll();
            Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
            if (h != null) {
                mLastHighlighted = h;
                mChart.highlightValue(h, true);
            }
        }
    }

    /** Pixel distance a finger must move before a drag starts. */
    public float getDragTriggerDistance() {
        return mDragTriggerDist;
    }
}
