/*
 * Pins tagged descendants at the top of the scroll view by drawing them again over the content
 * rather than moving them. findStickyViews collects the tagged views. updateSticking picks the
 * view to pin and works out how far the next tagged view pushes it up. dispatchDraw paints the
 * pinned view at that offset, and dispatchTouchEvent sends touches in that band to it. Layout,
 * child addition and scrolling rerun the search or the choice, and a delayed check compares scroll
 * positions one interval apart to report when scrolling has stopped.
 */
package com.calnetor.iia.module_common.view.scrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view whose child views tagged "sticky" (a tag text holding the word) stay pinned at its
 * top once scrolled past, until the next sticky view pushes them out. Taps on a pinned view reach
 * it. notifyStickyAttributeChanged looks for the sticky views again after the content changed;
 * the scroll status listener hears true when scrolling starts and false once it has stopped.
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";
    /**
     * Scrolling counts as stopped once the scroll position stays the same over one interval of
     * this length, so the stop is reported at least two intervals after scrolling starts.
     */
    private static final long SCROLL_STOP_DELAY_MS = 100;

    public interface OnScrollStatusListener {
        void onScrollStatusChanged(boolean scrolling);
    }

    private final List<View> mStickyViews = new ArrayList<>();
    private View mCurrentlySticking;
    /**
     * The vertical shift of the pinned view is zero or negative; it goes negative while the next
     * sticky view pushes the pinned one up.
     */
    private int mStickyOffset;
    /**
     * This is decided on ACTION_DOWN and kept for the whole gesture, so a press that began on the
     * pinned view keeps getting its move and up events after it leaves the pinned view.
     */
    private boolean mRedirectTouches;
    private boolean mScrolling;
    private OnScrollStatusListener mScrollStatusListener;
    private final Runnable mScrollStopCheck = new Runnable() {
        // MIN_VALUE marks that no check has run since scrolling started, so the first run never
        // matches and always reposts.
        private int mLastY = Integer.MIN_VALUE;

        @Override
        public void run() {
            // The position is the same as one delay ago, so scrolling has settled: the marker is
            // reset for the next burst and the listener hears false.
            if (getScrollY() == mLastY) {
                mLastY = Integer.MIN_VALUE;
                setScrolling(false);
            } else {
                mLastY = getScrollY();
                postDelayed(this, SCROLL_STOP_DELAY_MS);
            }
        }
    };

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollStatusListener(OnScrollStatusListener listener) {
        mScrollStatusListener = listener;
    }

    /**
     * Finds the sticky views again (a tag was set or removed, a view shown or hidden).
     */
    public void notifyStickyAttributeChanged() {
        findStickyViews();
        updateSticking();
    }

    public View getCurrentlyStickingView() {
        return mCurrentlySticking;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The view is rescanned here because children added after inflation can hold tagged views;
        // the pinned choice waits for the next layout or scroll.
        findStickyViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        findStickyViews();
        updateSticking();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticking();
        // Only the first scroll of a burst starts the stop check. Later scrolls leave it running,
        // and it keeps reposting itself until the position holds.
        if (!mScrolling) {
            setScrolling(true);
            removeCallbacks(mScrollStopCheck);
            postDelayed(mScrollStopCheck, SCROLL_STOP_DELAY_MS);
        }
    }

    private void setScrolling(boolean scrolling) {
        if (mScrolling != scrolling) {
            mScrolling = scrolling;
            if (mScrollStatusListener != null) {
                mScrollStatusListener.onScrollStatusChanged(scrolling);
            }
        }
    }

    private void findStickyViews() {
        mStickyViews.clear();
        if (getChildCount() > 0) {
            collectStickyViews(getChildAt(0));
        }
    }

    private void collectStickyViews(View view) {
        Object tag = view.getTag();
        // Any tag text containing the word counts, so the tag can hold other text too. Once a view
        // is tagged, its own descendants are not searched.
        if (tag instanceof String && ((String) tag).contains(STICKY_TAG)) {
            mStickyViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectStickyViews(group.getChildAt(i));
            }
        }
    }

    /**
     * Top of a descendant in the scrolled content's coordinates.
     */
    private int getTopInContent(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        // Each ancestor's top is added up to this scroll view. If the view is not under this
        // scroll view, the loop stops at the root.
        while (parent != null && parent != this) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    private void updateSticking() {
        int scrollY = getScrollY();
        View sticking = null;
        View next = null;
        int stickingTop = Integer.MIN_VALUE;
        for (View view : mStickyViews) {
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            int top = getTopInContent(view);
            // This keeps the visible sticky view with the greatest top above the scroll position.
            // Example: with tops at 100 and 500, a scrollY of 600 picks 500 and a scrollY of 300
            // picks 100.
            if (top < scrollY && top > stickingTop) {
                sticking = view;
                stickingTop = top;
            }
        }
        if (sticking != null) {
            int nextTop = Integer.MAX_VALUE;
            for (View view : mStickyViews) {
                int top = getTopInContent(view);
                if (view != sticking && view.getVisibility() == VISIBLE && top > stickingTop && top < nextTop) {
                    next = view;
                    nextTop = top;
                }
            }
            // The pinned view moves up once the next sticky view reaches its bottom. Example: with
            // a height of 80, the next top at 650 and scrollY at 600, the offset is 650-600-80 =
            // -30, so the view is drawn 30 px higher. A larger result is capped at 0 by min.
            mStickyOffset = next == null ? 0 : Math.min(0, nextTop - scrollY - sticking.getHeight());
        } else {
            mStickyOffset = 0;
        }
        if (sticking != mCurrentlySticking) {
            mCurrentlySticking = sticking;
        }
        // The view redraws every time because the offset can change even when the pinned view
        // stays the same.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The content is drawn first so that the pinned copy paints over it.
        super.dispatchDraw(canvas);
        View sticking = mCurrentlySticking;
        if (sticking != null) {
            int save = canvas.save();
            int left = getPaddingLeft() + leftInContent(sticking);
            // Adding getScrollY moves the copy to the visible top, because the content is drawn in
            // scrolled coordinates.
            canvas.translate(left, getScrollY() + mStickyOffset);
            // The clip keeps anything the pinned view draws outside its own size from spilling
            // over the content.
            canvas.clipRect(0, 0, sticking.getWidth(), sticking.getHeight());
            sticking.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    private int leftInContent(View view) {
        int left = view.getLeft();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            left += parent.getLeft();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        // The padding is subtracted here because both callers add getPaddingLeft back.
        return left - getPaddingLeft();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View sticking = mCurrentlySticking;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A press counts as on the pinned view when it lands within its drawn band, from
            // mStickyOffset down to its height plus that offset.
            mRedirectTouches = sticking != null && ev.getY() <= sticking.getHeight() + mStickyOffset
                    && ev.getY() >= mStickyOffset;
        }
        if (mRedirectTouches && sticking != null) {
            MotionEvent redirected = MotionEvent.obtain(ev);
            // The copy is shifted by where the pinned view is drawn, so the view receives
            // coordinates relative to itself.
            redirected.offsetLocation(-(getPaddingLeft() + leftInContent(sticking)), -mStickyOffset);
            boolean handled = sticking.dispatchTouchEvent(redirected);
            // Only the copy made by obtain is recycled; the original event stays with the
            // framework.
            redirected.recycle();
            // Up or cancel ends the gesture, so the next press is checked afresh.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mRedirectTouches = false;
            }
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending stop check is removed so that it does not keep reposting after the view
        // leaves the window.
        removeCallbacks(mScrollStopCheck);
        super.onDetachedFromWindow();
    }
}
