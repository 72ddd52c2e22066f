/*
 * Sits between nested-scrolling children below and a nested-scrolling parent above. As a parent it
 * receives its children's scrolls; as a child it forwards them upward through a
 * NestedScrollingChildHelper. Pre-scroll and pre-fling go to the outer parent first, and this
 * layout's behaviours get what is left. Post-scroll goes to the behaviours first, and the outer
 * parent gets the remainder. Every start and stop from a child is also started or stopped upward,
 * so the outer parent's session follows the child's.
 */
package com.calnetor.iia.module_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A CoordinatorLayout that also is a nested-scrolling child: the scrolls of its own children are
 * offered to the scrolling parent around it first (so an outer list or pager can move), and what the
 * parent leaves is handled here as usual.
 */
public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild3 {

    private final NestedScrollingChildHelper mChildHelper;
    /**
     * Reusable buffer for the parent's share of each pre-scroll, reset before every dispatch.
     */
    private final int[] mParentConsumed = new int[2];

    public NestedScrollCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The helper exists only from here on, so the setNestedScrollingEnabled call made earlier
        // by the View constructor was skipped by its guard.
        mChildHelper = new NestedScrollingChildHelper(this);
        // Enables nested scrolling now that the helper exists, because the constructor's earlier
        // call had no effect.
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Called by the View constructor before the helper exists.
        if (mChildHelper != null) {
            mChildHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // Reports false until the helper exists.
        return mChildHelper != null && mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Both calls run: the super call lets the behaviours accept the scroll, and
        // startNestedScroll asks the outer parent. The child keeps dispatching if either side
        // accepts.
        boolean handled = super.onStartNestedScroll(child, target, axes, type);
        boolean parent = startNestedScroll(axes, type);
        return handled || parent;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The parent consumes first, and super only sees the rest. Example: dy 30, the parent
        // takes 10, super is offered 20 and takes 20, so consumed[1] ends as 30.
        mParentConsumed[0] = 0;
        mParentConsumed[1] = 0;
        dispatchNestedPreScroll(dx, dy, mParentConsumed, null, type);
        consumed[0] = mParentConsumed[0];
        consumed[1] = mParentConsumed[1];
        int[] own = new int[2];
        super.onNestedPreScroll(target, dx - consumed[0], dy - consumed[1], own, type);
        consumed[0] += own[0];
        consumed[1] += own[1];
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        // The behaviours consume first. The outer parent is offered the unconsumed distance minus
        // what they took, in the same consumed array. Example: dyUnconsumed 40 and super took 15,
        // so the parent is offered 25.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed - consumed[0], dyUnconsumed - consumed[1],
                null, type, consumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        // Ending the outer session here keeps it in step with the child's scroll.
        stopNestedScroll(type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // A parent that takes the pre-fling short-circuits the check, so the behaviours are not
        // asked.
        return dispatchNestedPreFling(velocityX, velocityY) || super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // The parent is told first and always, and its answer is kept until super has also run.
        boolean parent = dispatchNestedFling(velocityX, velocityY, consumed);
        return super.onNestedFling(target, velocityX, velocityY, consumed) || parent;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        // Every NestedScrollingChild3 method below passes straight to the helper. The helper
        // tracks the outer parent separately for each scroll type.
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The overloads without a type default to ViewCompat.TYPE_TOUCH.
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public void stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
