/*
 * Checks mTouchEnabled first in both touch callbacks; when it is false they return false without
 * calling ViewPager, so no swipe moves or intercepts, and the page only changes through code.
 */
package com.calnetor.common_view.widget.viewpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager that ignores touches while touch is turned off (setTouchEnabled(false)).
 */
public class TouchEnableViewPage extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setTouchEnabled(false).
     */
    private boolean mTouchEnabled = true;

    public TouchEnableViewPage(Context context) {
        super(context);
    }

    public TouchEnableViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mTouchEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mTouchEnabled && super.onInterceptTouchEvent(ev);
    }
}
