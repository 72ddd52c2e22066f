// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this build from
// the app's calls; the 1.x API is not served by Maven Central.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling down while the content is at its top (past a 64dp drag) calls
 * the refresh listener; pulling up while it is at its bottom calls the load-more listener, unless
 * that is switched off, a request is running or there is no more data. The content follows the finger at
 * half speed and springs back; finishRefresh/finishLoadMore end the running request.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as if the user had pulled down. */
    public boolean autoRefresh() {
        // The refresh listener runs at once, before this returns, and the content never moves; the
        // library instead animates its header open first and calls onRefresh only after that.
        if (!mEnableRefresh || mRefreshListener == null || mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This only clears the flag and springs the content back at once; no header shows a
        // finished state before closing, as the library's does.
        mRefreshing = false;
        springBack();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        springBack();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        // This only blocks pull-up loading; no footer shows a no-more-data message, unlike the
        // library.
        mNoMoreData = noMoreData;
        return this;
    }

    /**
     * The first child is always taken as the content, since no header or footer view exists in
     * this stub.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private boolean canPullDown() {
        View content = content();
        return mEnableRefresh && mRefreshListener != null && !mRefreshing && !mLoading && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData && !mRefreshing && !mLoading
                && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    float dy = ev.getY() - mDownY;
                    if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
                        content.setTranslationY(dy / 2);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                mDragging = false;
                if (dy / 2 >= mTriggerDistance && canPullDown()) {
                    startRefresh();
                } else if (-dy / 2 >= mTriggerDistance && canPullUp()) {
                    startLoadMore();
                }
                springBack();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                springBack();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void springBack() {
        View content = content();
        if (content != null && content.getTranslationY() != 0f) {
            content.animate().translationY(0f).setDuration(200).start();
        }
    }
}
