package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * The app's list with pull-to-refresh and load-more. A refresh header is the list's first row, so
 * data positions start at 1 (callers subtract it). Pulling down from the top further than the
 * refresh distance calls the OnRefreshListener until onRefreshComplete(); reaching the last row
 * while more is enabled and the IsCListViewAllItemsLoadedCallBack says not all rows are loaded
 * shows the footer and calls the OnMoreListener until onMoreComplete(). Scroll state changes go to
 * the IOnClistViewScrollYStateChanged listener.
 */
public class CListView extends ListView implements AbsListView.OnScrollListener {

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

    private OnRefreshListener mRefreshListener;
    private OnMoreListener mMoreListener;
    private IsCListViewAllItemsLoadedCallBack mAllItemsLoadedCallBack;
    private IOnClistViewScrollYStateChanged mScrollStateChangeListener;

    private boolean mRefreshEnable = true;
    private boolean mMoreEnable = false;
    private boolean mRefreshing = false;
    private boolean mLoadingMore = false;

    private final View mHeaderView;
    private final View mFooterView;
    private final int mRefreshDistance;
    private float mDownY = -1;

    public CListView(Context context) {
        this(context, null);
    }

    public CListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public CListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
        mHeaderView = new ProgressBar(context);
        mHeaderView.setVisibility(View.GONE);
        addHeaderView(mHeaderView, null, false);
        mFooterView = new ProgressBar(context);
        mFooterView.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);
        super.setOnScrollListener(this);
    }

    public void setRefreshEnable(boolean refreshEnable) {
        mRefreshEnable = refreshEnable;
    }

    public void setMoreEnable(boolean moreEnable) {
        mMoreEnable = moreEnable;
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

    /** Ends a refresh: hides the header so the next pull can refresh again. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeaderView.setVisibility(View.GONE);
    }

    /** Ends a load of more rows: hides the footer so reaching the end can load again. */
    public void onMoreComplete() {
        mLoadingMore = false;
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY >= 0 && ev.getY() - mDownY > mRefreshDistance && isAtTop()) {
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
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getListPaddingTop();
    }

    private void startRefresh() {
        if (!mRefreshEnable || mRefreshing || mRefreshListener == null) {
            return;
        }
        mRefreshing = true;
        mHeaderView.setVisibility(View.VISIBLE);
        mRefreshListener.onRefresh();
    }

    private void startLoadMore() {
        if (!mMoreEnable || mLoadingMore || mRefreshing || mMoreListener == null) {
            return;
        }
        if (mAllItemsLoadedCallBack != null && mAllItemsLoadedCallBack.isAllItemsLoaded()) {
            return;
        }
        mLoadingMore = true;
        mFooterView.setVisibility(View.VISIBLE);
        mMoreListener.onMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollStateChangeListener != null) {
            mScrollStateChangeListener.CListViewScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header and footer rows are not data: load more only once a data row is shown and
        // the footer has come into view.
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (dataCount > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
