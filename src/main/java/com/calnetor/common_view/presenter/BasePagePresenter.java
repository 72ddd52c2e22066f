package com.calnetor.common_view.presenter;

import android.content.Context;

import com.calnetor.common_view.inter.contract.IPageContract;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * Drives a paged list view: page numbers (from 1), refresh and load-more, merging each page into
 * the rows shown and telling the view which state to show. Subclasses request a page in
 * startRequest and hand the answer to onSuccess or onFail.
 */
public abstract class BasePagePresenter<DATA> implements IPageContract.IPagePresenter<DATA> {

    public Context mContext;
    protected int mCurPage = 1;
    private int mPageSize = 20;
    /**
     * mCurSize and mMaxSize drive isAllLoaded.
     */
    protected int mCurSize = 0;
    protected int mMaxSize = 0;
    protected IPageContract.IPageView<DATA> mPageView;
    /**
     * Binds the requests to the view's lifecycle; Kotlin subclasses read it as a property (cast to
     * their stream's transformer), Java ones through getLifecycleTransformer.
     */
    protected LifecycleTransformer lifecycleTransformer;

    public BasePagePresenter(Context context, IPageContract.IPageView<DATA> view) {
        mContext = context;
        mPageView = view;
    }

    public BasePagePresenter(Context context, IPageContract.IPageView<DATA> view, LifecycleTransformer lifecycleTransformer) {
        this(context, view);
        this.lifecycleTransformer = lifecycleTransformer;
    }

    public BasePagePresenter(Context context, IPageContract.IPageView<DATA> view, int pageSize, LifecycleTransformer lifecycleTransformer) {
        this(context, view, lifecycleTransformer);
        mPageSize = pageSize;
    }

    public Context getContext() {
        return mContext;
    }

    protected abstract void startRequest(int page, int pageSize);

    @SuppressWarnings("unchecked")
    protected <T> LifecycleTransformer<T> getLifecycleTransformer() {
        return lifecycleTransformer;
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
     * With both counts at 0 before the first answer, everything counts as loaded, so onMore does
     * nothing until onSuccess has set mMaxSize.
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

    /**
     * The page is advanced before the request; onFail steps it back so a retry asks for the same
     * page.
     */
    @Override
    public void onMore() {
        if (!isAllLoaded()) {
            mCurPage++;
            startRequest(mCurPage, mPageSize);
        }
    }

    @Override
    public void onCellClicked(DATA cell) {
    }

    /**
     * Page 1 replaces the list with dataList; a later page is appended to list. An empty first
     * page replaces the list and shows the no-data state; an empty later page keeps the rows.
     */
    @Override
    public List<DATA> onSuccess(List<DATA> list, List<DATA> dataList, int maxSize) {
        mMaxSize = maxSize;
        if (dataList != null && list != null && !dataList.isEmpty()) {
            if (mCurPage != 1) {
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
            list = dataList;
        } else if (mPageView != null) {
            mPageView.onMoreComplete();
        }
        if (list != null) {
            mCurSize = list.size();
        }
        if (mPageView != null) {
            if (list == null || list.isEmpty()) {
                mPageView.onNoDataFail();
            } else {
                mPageView.onNormal();
            }
        }
        return list;
    }

    /**
     * Undoes the step of onMore, never below page 1.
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

    protected String getString(int resId) {
        return mContext.getString(resId);
    }
}
