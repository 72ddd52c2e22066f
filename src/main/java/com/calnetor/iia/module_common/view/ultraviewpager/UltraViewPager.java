/*
 * Wraps a ViewPager in a relative layout and adds looping pages, timed page turns and a dot
 * indicator. setAdapter wraps any adapter in the loop-aware wrapper before handing it to the inner
 * pager, and getAdapter unwraps it again, so callers only deal with their own adapter. Timed turns
 * run on a main-thread handler that reposts itself each interval and skips a turn while the user
 * drags. They are cancelled on detach and restarted on attach. The indicator is refreshed whenever
 * the adapter or its data change.
 */
package com.calnetor.iia.module_common.view.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A view pager with the extras banners need: pages that loop, turning by themselves every few
 * seconds (paused while the user drags), and an indicator of page dots over them.
 */
public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private final UltraViewPagerView mViewPager;
    /**
     * The handler is bound to the main looper, so page turns run on the UI thread whichever thread
     * starts them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UltraViewPagerIndicator mIndicator;
    private boolean mInfiniteLoop;
    private int mAutoScrollInterval;
    /**
     * This is updated from the pager's scroll state and is true only during the drag itself, not
     * while the page settles.
     */
    private boolean mDragging;

    private final Runnable mAutoScroll = new Runnable() {
        @Override
        public void run() {
            // Once scrolling is disabled, the chain ends here without reposting.
            if (mAutoScrollInterval <= 0) {
                return;
            }
            // The turn is skipped while dragging or with fewer than two pages in the wrapper, but
            // the runnable still reposts below so turning resumes later.
            if (!mDragging && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getNextItem(), true);
            }
            mHandler.postDelayed(this, mAutoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new UltraViewPagerView(context);
        // The generated id lets the inner pager's view state be saved and restored.
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    public UltraViewPagerView getViewPager() {
        return mViewPager;
    }

    /** Shows the pages of an adapter (wrapped so that they can loop). */
    public void setAdapter(PagerAdapter adapter) {
        // An adapter that is already wrapped is reused, so passing the inner pager's adapter back
        // does not wrap it twice.
        UltraViewPagerAdapter wrapper = adapter instanceof UltraViewPagerAdapter
                ? (UltraViewPagerAdapter) adapter : new UltraViewPagerAdapter(adapter);
        // The current loop setting goes onto every new wrapper, so setInfiniteLoop may come before
        // or after setAdapter.
        wrapper.setInfiniteLoop(mInfiniteLoop);
        mViewPager.setAdapter(wrapper);
        refreshIndicator();
    }

    public PagerAdapter getAdapter() {
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter instanceof UltraViewPagerAdapter ? ((UltraViewPagerAdapter) adapter).getAdapter() : adapter;
    }

    /** Tells the pager that its pages changed. */
    public void refresh() {
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
        refreshIndicator();
    }

    public void setScrollMode(ScrollMode scrollMode) {
        mViewPager.setScrollMode(scrollMode);
    }

    public ScrollMode getScrollMode() {
        return mViewPager.getScrollMode();
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        mInfiniteLoop = infiniteLoop;
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof UltraViewPagerAdapter) {
            // The real page is read before the loop setting changes. The adapter is then set
            // again, and the pager moves without animation to that real page counted from the
            // wrapper's new start position.
            int real = mViewPager.getCurrentRealItem();
            ((UltraViewPagerAdapter) adapter).setInfiniteLoop(infiniteLoop);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(((UltraViewPagerAdapter) adapter).getStartPosition() + real, false);
        }
    }

    /** Turns the page every interval (in milliseconds). */
    public void setAutoScroll(int intervalInMillis) {
        // Any pending turn is cancelled first, so calling this twice does not run two chains.
        disableAutoScroll();
        mAutoScrollInterval = intervalInMillis;
        if (intervalInMillis > 0) {
            mHandler.postDelayed(mAutoScroll, intervalInMillis);
        }
    }

    public void disableAutoScroll() {
        // A zero interval also stops a run already in progress from reposting.
        mAutoScrollInterval = 0;
        mHandler.removeCallbacks(mAutoScroll);
    }

    /** Creates the page dots (set them up with the returned indicator, then build()). */
    public UltraViewPagerIndicator initIndicator() {
        // Any earlier indicator is detached and removed, so only one is ever shown.
        disableIndicator();
        mIndicator = new UltraViewPagerIndicator(this);
        return mIndicator;
    }

    public UltraViewPagerIndicator getIndicator() {
        return mIndicator;
    }

    public void disableIndicator() {
        if (mIndicator != null) {
            mIndicator.setViewPager(null);
            removeView(mIndicator);
            mIndicator = null;
        }
    }

    private void refreshIndicator() {
        if (mIndicator != null) {
            mIndicator.requestLayout();
            mIndicator.invalidate();
        }
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mViewPager.setCurrentItem(item, smoothScroll);
    }

    public int getNextItem() {
        return mViewPager.getNextItem();
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * This listener is tracked apart from those added with addOnPageChangeListener, so only this
     * one gets replaced.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /** Listens to page changes with this listener in place of the one set before. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = listener;
        if (listener != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts the timed turns that detaching cancelled, with a full interval before the
        // first turn.
        if (mAutoScrollInterval > 0) {
            mHandler.removeCallbacks(mAutoScroll);
            mHandler.postDelayed(mAutoScroll, mAutoScrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the handler would keep posting turns and keep this view referenced after
        // it leaves the window.
        mHandler.removeCallbacks(mAutoScroll);
        super.onDetachedFromWindow();
    }
}
