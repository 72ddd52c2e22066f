/*
 * Gates ViewPager's touch handling on one flag: while mNoScroll is true, both touch callbacks
 * return false before ViewPager sees the event, so drags neither change the page nor get taken
 * from child views, while setCurrentItem calls still work.
 */
package com.calnetor.common_view.widget.viewpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose paging by swipe can be turned off (setNoScroll(true)); pages still change
 * through setCurrentItem.
 */
public class DYViewPager extends ViewPager {

    private boolean mNoScroll = false;

    public DYViewPager(Context context) {
        super(context);
    }

    public DYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    public boolean isNoScroll() {
        return mNoScroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mNoScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets children keep the gesture; the && short-circuits, so ViewPager
        // never receives the event while paging is off.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }
}
