package com.calnetor.common_view.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that reports every scroll to a listener (so rows and headers can scroll
 * together) and can slow its fling down.
 */
public class ListenerHorizontalScrollView extends HorizontalScrollView {

    public interface HorizontalScrollViewChangedListener {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private HorizontalScrollViewChangedListener mListener;
    /**
     * A fling's speed is divided by this (1 keeps it as it is).
     */
    private int mFlingVelocityX = 1;

    public ListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewChangedListener(HorizontalScrollViewChangedListener listener) {
        mListener = listener;
    }

    /**
     * Divides the speed of later flings by factor; values below 1 count as 1.
     */
    public void setFlingVelocityX(int factor) {
        mFlingVelocityX = Math.max(1, factor);
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX / mFlingVelocityX);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mListener != null) {
            mListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
