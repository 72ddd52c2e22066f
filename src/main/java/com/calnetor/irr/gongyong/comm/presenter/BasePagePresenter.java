/*
 * Drives a paged list. onRefresh restarts at page 1, onMore moves to the next page unless
 * everything is loaded, and the subclass's startRequest fetches the page. The result returns
 * through onSuccess, which appends or replaces rows, records the server total and picks the view
 * state; onFail rolls the page number back. Each constructor registers this presenter as the
 * view's item-click listener, and taps are mapped from list positions to rows for onCellClicked.
 */
package com.calnetor.irr.gongyong.comm.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表展示的Presenter
 */
@Deprecated
public abstract class BasePagePresenter<DATA> implements IPageContract.IPagePresenter<DATA> {
    public Context mContext;
    /**
     * One-based page number: onMore increases it before the request, and onFail decreases it so
     * that a retry asks for the same page.
     */
    protected int mCurPage = 1;
    private int mPageSize = 20;
    /**
     * mCurSize is the row count after the last success and mMaxSize the total the server reported.
     * Both start at 0, so isAllLoaded is true and onMore does nothing until a refresh has
     * succeeded.
     */
    protected int mCurSize = 0;
    protected int mMaxSize = 0;
    /**
     * 这是用来请求数据的mView
     */
    protected IPageContract.IPageView<DATA> mPageView;
    private LifecycleTransformer mLifecycleTransformer;

    public BasePagePresenter(Context context, IPageContract.IPageView<DATA> view) {
        mContext = context;
        mPageView = view;
        view.setOnItemClickListener(this);
    }

    public BasePagePresenter(Context context, IPageContract.IPageView<DATA> view, int pageSize) {
        mPageSize = pageSize;
        mContext = context;
        mPageView = view;
        view.setOnItemClickListener(this);
    }

    public BasePagePresenter(Context context, IPageContract.IPageView<DATA> view, int pageSize, LifecycleTransformer lifecycleTransformer) {
        mPageSize = pageSize;
        mContext = context;
        mPageView = view;
        view.setOnItemClickListener(this);
        mLifecycleTransformer = lifecycleTransformer;
    }

    public BasePagePresenter(Context context, IPageContract.IPageView<DATA> view, LifecycleTransformer lifecycleTransformer) {
        mContext = context;
        mPageView = view;
        view.setOnItemClickListener(this);
        mLifecycleTransformer = lifecycleTransformer;
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract void startRequest(int page, int pageSize);

    protected <T> LifecycleTransformer<T> getLifecycleTransformer() {
        return mLifecycleTransformer;
    }

    public int getCurPage() {
        return mCurPage;
    }

    public void setCurPage(int page) {
        mCurPage = page;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * Example: 40 rows loaded with a total of 45 gives false, and 45 of 45 gives true.
     */
    @Override
    public boolean isAllLoaded() {
        return mCurSize >= mMaxSize;
    }

    @Override
    public void onRefresh() {
        mCurPage = 1;
        startRequest(mCurPage, mPageSize);
    }

    @Override
    public void onMore() {
        if (!isAllLoaded()) {
            mCurPage++;
            startRequest(mCurPage, mPageSize);
        }
    }

    /**
     * Only acts when the view is in its normal state. It copies the rows into a new list so that
     * setList receives a different instance.
     */
    @Override
    public void onResume(){
        if(mPageView != null && mPageView.isNormal() && mPageView.getList() != null){
            List<DATA> list = new ArrayList<>();
            list.addAll(mPageView.getList());
            //防止adapter没更新
            mPageView.setList(list);
        }
    }

    /**
     * No-op by default; subclasses override it to react to a tapped row.
     */
    @Override
    public void onCellClicked(DATA cell) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this,parent, view, position, id);
        if (mPageView == null || mPageView.getList() == null) {
            return;
        }
        // Position 0 is the list's header (CListView), which cannot be tapped: row i is position i + 1.
        if (mPageView.getList().size() > position - 1) {
            DATA cell = mPageView.getList().get(position - 1);
            if (cell != null) {
                onCellClicked(cell);
            }
        }
    }

    /**
     * Example: on page 2, with 20 rows shown, 20 new rows and a total of 45, the rows are
     * appended, onMoreComplete runs, mCurSize becomes 40 and the view goes normal. On page 1,
     * dataList replaces the list and onRefreshComplete runs, but only when dataList is not empty.
     */
    @Override
    public List<DATA> onSuccess(List<DATA> list, List<DATA> dataList, int maxSize) {
        mMaxSize = maxSize;
        if (dataList != null && list != null && !dataList.isEmpty()) {
            if (mCurPage != 1) {
                // Appending changes the caller's list in place, and that same instance is
                // returned.
                list.addAll(dataList);
                if (mPageView != null) {
                    mPageView.onMoreComplete();
                }
            } else {
                if (mPageView != null) {
                    mPageView.onRefreshComplete();
                }
                list = dataList;
            }
        } else if (mCurPage == 1 || list == null) {
            // An empty or null first page replaces the list with dataList; an empty later page
            // keeps the shown rows.
            list = dataList;
        } else if (mPageView != null) {
            mPageView.onMoreComplete();
        }
        if (list != null) {
            mCurSize = list.size();
        }
        // No-data means the merged result is null or empty, so an empty first page shows the
        // no-data state.
        if (list == null || list.isEmpty()) {
            mPageView.onNoDataFail();
        } else {
            mPageView.onNormal();
        }
        return list;
    }

    /**
     * Example: onMore moved to page 3 and the request failed, so the page goes back to 2; a failed
     * refresh at page 1 drops to 0 and is clamped back to 1.
     */
    @Override
    public void onFail(Throwable e) {
        --mCurPage;
        if (mCurPage < 1) {
            mCurPage = 1;
        }
        if (mPageView != null) {
            mPageView.onNetFail(e);
        }
    }

    /**
     * Resolves the resource through the context passed to the constructor.
     */
    protected String getString(int resId) {
        return mContext.getString(resId);
    }
}
