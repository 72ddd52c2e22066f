/*
 * List version of the infinite-pager fragment. A single presenter serves both as the page
 * presenter of the string-bean list base and as the infinite presenter. onCreateView creates it
 * with createPresenter, stores it in both fields and seeds it by slot from the pager's current
 * data. The presenter's start runs on the first visible event, and onStateSetting scrolls the list
 * back to the top.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.comm.contract.IInfiniteFragmentContract;
import com.calnetor.irr.gongyong.comm.contract.IInfiniteListFragmentContract;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.view.InfiniteViewPage;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

/**
 * 无限循环列表 Fragment 的Base类
 *
 * @param <DATA> 此Fragment展示的数据
 * @param <T>    cell展示的数据
 * @param <M>    cell的holder
 */
@Deprecated
public abstract class BaseInfiniteListFragment<DATA, T extends CellBean, M extends StringListHolder> extends BaseStringBeanListFragment<T, M> implements IInfiniteListFragmentContract.IInfiniteListFragment<DATA, T> {
    protected IInfiniteListFragmentContract.IInfiniteListFragmentPresenter<DATA, T> mInfinitePresenter;
    /**
     * Scrolls to the first row at offset 0. It is posted to the list's message queue rather than
     * run directly, so it runs after the work currently in progress.
     */
    private Runnable mRunnable = () -> mCListView.setSelectionFromTop(0, 0);

    @Override
    public int getPosition() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt(InfiniteViewPage.FRAGMENT_POSITION);
        }
        return -1;
    }

    private int getViewPageID() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt(InfiniteViewPage.FRAGMENT_VIEW_PAGE_ID);
        }
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (mInfinitePresenter == null) {
            mInfinitePresenter = createPresenter(getContext());
            // Assigning the inherited mPresenter makes the list base class drive the same object
            // that receives the infinite-pager data.
            mPresenter = mInfinitePresenter;
            if (mInfinitePresenter != null && getActivity() != null) {
                View viewById = getActivity().findViewById(getViewPageID());
                if (viewById instanceof InfiniteViewPage) {
                    DATA curData = (DATA) ((InfiniteViewPage) viewById).getCurData();
                    int position = getPosition();
                    if (position == 0) {
                        mInfinitePresenter.setData(mInfinitePresenter.createNewPreviousData(curData));
                    } else if (position == 1) {
                        mInfinitePresenter.setData(curData);
                    } else if (position == 2) {
                        mInfinitePresenter.setData(mInfinitePresenter.createNewNextData(curData));
                    }
                }
            }
        }
        return view;
    }

    @Override
    public IInfiniteListFragmentContract.IInfiniteListFragmentPresenter<DATA, T> getInfinitePresenter() {
        return mInfinitePresenter;
    }

    /**
     * Delegates to createPresenter, so each call builds a new object. onCreateView calls
     * createPresenter directly rather than through this method.
     */
    @Override
    public IInfiniteFragmentContract.IInfiniteFragmentPresenter<DATA> createInfinitePresenter(Context context) {
        return createPresenter(context);
    }

    /**
     * Returns mInfinitePresenter, which is null until onCreateView has created it.
     */
    @Override
    protected IPageContract.IPagePresenter<T> createPagePresenter() {
        return mInfinitePresenter;
    }


    protected abstract IInfiniteListFragmentContract.IInfiniteListFragmentPresenter<DATA, T> createPresenter(Context context);

    @Override
    protected void onVisible(boolean firstVisible) {
        // BaseFragment.onVisible clears the first-visible flag on the first visible event.
        // Checking here, before super runs, still sees the flag set on that event, so start runs
        // once.
        if (isFirstVisible()) {
            if (mInfinitePresenter != null) {
                mInfinitePresenter.start();
            }
        }
        super.onVisible(firstVisible);
    }

    @Override
    public void onStateSetting() {
        // Does nothing until the list view exists.
        if (mCListView != null) {
            mCListView.post(mRunnable);
        }
    }
}
