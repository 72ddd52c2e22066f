package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * gongyong's list view: a ListView that refreshes when it is pulled down from its top
 * (setRefreshEnable, setonRefreshListener, onRefreshComplete) and asks for the next page when
 * its last row comes into view (setMoreEnable, setMoreListener, onMoreComplete), unless the
 * callback says every item is loaded. It tells a listener each change of its scroll state, and
 * inside a scroll view it can give up scrolling itself (setIsForbidScroll): it then takes the
 * full height of its rows.
 */
public class CListView extends ListView implements AbsListView.OnScrollListener, CListViewScrollView.IChildListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnMoreListener {
        void onMore();
    }

    public interface IsCListViewAllItemsLoadedCallBack {
        boolean isAllItemsLoaded();
    }

    public interface IOnClistViewScrollYStateChanged {
        void CListViewScrollStateChanged(int scrollState);
    }

    /** How far (in dp) the list must be pulled down from its top to refresh. */
    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener mRefreshListener;
    private OnMoreListener mMoreListener;
    private IsCListViewAllItemsLoadedCallBack mAllItemsLoadedCallBack;
    private IOnClistViewScrollYStateChanged mScrollStateChangeListener;

    private boolean mRefreshEnable = true;
    private boolean mMoreEnable = false;
    private boolean mRefreshing = false;
    private boolean mLoadingMore = false;
    private boolean mForbidScroll = false;
    private boolean mScrolled = false;

    private float mDownY = -1;

    public CListView(Context context) {
        super(context);
        init();
    }

    public CListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The pull-to-refresh header takes position 0 and cannot be tapped: row i is position i + 1.
        addHeaderView(new View(getContext()), null, false);
        super.setOnScrollListener(this);
    }

    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    public void setMoreEnable(boolean enable) {
        mMoreEnable = enable;
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setMoreListener(OnMoreListener listener) {
        mMoreListener = listener;
    }

    public void setCListViewAllItemsLoadedCallBack(IsCListViewAllItemsLoadedCallBack callBack) {
        mAllItemsLoadedCallBack = callBack;
    }

    public void setScrollStateChangeListence(IOnClistViewScrollYStateChanged listener) {
        mScrollStateChangeListener = listener;
    }

    /** The refresh that a pull started has ended: the list can be pulled again. */
    public void onRefreshComplete() {
        mRefreshing = false;
    }

    /** The next page has come (or failed): the list asks again when its end is reached. */
    public void onMoreComplete() {
        mLoadingMore = false;
    }

    public void setIsForbidScroll(boolean forbidScroll) {
        mForbidScroll = forbidScroll;
        requestLayout();
    }

    @Override
    public boolean isScrolled() {
        return mScrolled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mForbidScroll) {
            // Inside a scroll view the list shows all its rows and leaves the scrolling to it.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0 && ev.getY() - mDownY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    startRefresh();
                }
                mDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first.getTop() >= getListPaddingTop();
    }

    private void startRefresh() {
        if (mRefreshEnable && !mRefreshing && mRefreshListener != null) {
            mRefreshing = true;
            mRefreshListener.onRefresh();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            mScrolled = true;
        }
        if (mScrollStateChangeListener != null) {
            mScrollStateChangeListener.CListViewScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > getHeaderViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    private void loadMore() {
        if (!mMoreEnable || mLoadingMore || mMoreListener == null) {
            return;
        }
        if (mAllItemsLoadedCallBack != null && mAllItemsLoadedCallBack.isAllItemsLoaded()) {
            return;
        }
        mLoadingMore = true;
        mMoreListener.onMore();
    }
}
