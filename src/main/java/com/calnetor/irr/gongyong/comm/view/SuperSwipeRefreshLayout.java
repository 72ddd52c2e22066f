/*
 * The layout opens a header above the target list and a footer below it by changing their heights.
 * onInterceptTouchEvent picks a drag mode once the finger moves past the touch slop and the target
 * can scroll no further that way. onTouchEvent then sizes the open view from the finger's travel
 * and reports to the listener. On release it either starts the action or closes the view. mDownY,
 * mDragMode, mDistance and the two busy flags carry state between these calls.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The pull-down refresh and push-up load-more frame that CRecyclerView (layout crecycle_view) wraps
 * around its RecyclerView: a header view above the list and a footer view below it, opened by
 * dragging the list past its top or bottom. The listeners hear the drag distance, whether letting
 * go now would start the action, and the start itself; setRefreshing(false) closes both again.
 */
public class SuperSwipeRefreshLayout extends LinearLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    /**
     * Open height is half of the finger travel: a 200 px drag opens the view by 100 px.
     */
    private static final float DRAG_RATE = .5f;

    private final int mTouchSlop;
    private View mHeaderView;
    private View mFooterView;
    private OnPullRefreshListener mPullRefreshListener;
    private OnPushLoadMoreListener mPushLoadMoreListener;
    /**
     * When false, a pull opens the header straight to its natural height instead of following the
     * finger.
     */
    private boolean mTargetScrollWithLayout = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private float mDownY;
    private int mDragMode; // 0 none, 1 pulling the header, -1 pushing the footer
    private int mDistance;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header != null) {
            // Added at index 0 with height 0, so the header sits above the target and starts
            // closed. Replacing a header removes the old one first.
            addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
    }

    public void setFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        if (footer != null) {
            // Appended last with height 0, so the footer sits below the target and starts closed.
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushLoadMoreListener = listener;
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * true opens the header to its natural height. false closes both views and clears
     * mLoadingMore, which nothing else in this class resets.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            setOpenHeight(mHeaderView, naturalHeight(mHeaderView));
        } else {
            mLoadingMore = false;
            setOpenHeight(mHeaderView, 0);
            setOpenHeight(mFooterView, 0);
        }
    }

    /**
     * The first child that is neither header nor footer. With none, both drag directions are
     * allowed.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    /**
     * Measures at the exact layout width (screen width before the first layout) and an unspecified
     * height. This gives the height the view wants, even while its layout height is 0.
     */
    private int naturalHeight(View view) {
        if (view == null) {
            return 0;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private void setOpenHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Negative heights are clamped to 0. The view must already have layout params, which
        // setHeaderView and setFooterView give it.
        lp.height = Math.max(0, height);
        view.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh or load is running, no new drag starts and the list keeps its touches.
        if (!isEnabled() || mRefreshing || mLoadingMore) {
            return false;
        }
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive downward. A pull needs a target that cannot scroll further up,
                // and a push one that cannot scroll further down.
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mPullRefreshListener != null && mHeaderView != null
                        && (target == null || !target.canScrollVertically(-1))) {
                    mDragMode = 1;
                } else if (dy < -mTouchSlop && mPushLoadMoreListener != null && mFooterView != null
                        && (target == null || !target.canScrollVertically(1))) {
                    mDragMode = -1;
                }
                break;
            default:
                break;
        }
        return mDragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragMode == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Absolute travel from the down point, halved. Example: a finger 240 px below the
                // down point gives 120.
                mDistance = (int) (Math.abs(ev.getY() - mDownY) * DRAG_RATE);
                if (mDragMode == 1) {
                    setOpenHeight(mHeaderView, mTargetScrollWithLayout ? mDistance : naturalHeight(mHeaderView));
                    mPullRefreshListener.onPullDistance(mDistance);
                    // Becomes true once the distance reaches the header's natural height, meaning
                    // that letting go now would refresh.
                    mPullRefreshListener.onPullEnable(mDistance >= naturalHeight(mHeaderView));
                } else {
                    setOpenHeight(mFooterView, mDistance);
                    mPushLoadMoreListener.onPushDistance(mDistance);
                    mPushLoadMoreListener.onPushEnable(mDistance >= naturalHeight(mFooterView));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is kept before the reset so the branch below still knows which view was
                // dragged.
                int mode = mDragMode;
                mDragMode = 0;
                if (mode == 1) {
                    // Only ACTION_UP past the threshold starts the refresh; a cancel always closes
                    // the header.
                    if (mDistance >= naturalHeight(mHeaderView) && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                        mPullRefreshListener.onRefresh();
                    } else {
                        setOpenHeight(mHeaderView, 0);
                    }
                } else {
                    if (mDistance >= naturalHeight(mFooterView) && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        // Blocks new drags in onInterceptTouchEvent until setRefreshing(false)
                        // clears it.
                        mLoadingMore = true;
                        setOpenHeight(mFooterView, naturalHeight(mFooterView));
                        mPushLoadMoreListener.onLoadMore();
                    } else {
                        setOpenHeight(mFooterView, 0);
                    }
                }
                // Reset so the next drag's listeners start from 0.
                mDistance = 0;
                return true;
            default:
                return true;
        }
    }
}
