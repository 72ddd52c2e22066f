/*
 * Base for fragments inside a three-page infinite pager. Each fragment reads its slot and the
 * pager's view id from its arguments. On the first view creation it builds its presenter and seeds
 * it from the pager's current data. Slot 0 gets data created backward from that value, slot 1 gets
 * the value itself and slot 2 gets data created forward, so the pages show previous, current and
 * next.
 */
package com.calnetor.irr.gongyong.comm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.comm.contract.IInfiniteFragmentContract;
import com.calnetor.irr.gongyong.comm.view.InfiniteViewPage;

/**
 * 无限循环 Fragment 的Base类
 * @param <DATA> 此Fragment展示的数据
 */
@Deprecated
public abstract class BaseInfiniteFragment<DATA> extends BaseNetStateFragment implements IInfiniteFragmentContract.IInfiniteFragment<DATA> {
    protected IInfiniteFragmentContract.IInfiniteFragmentPresenter<DATA> mInfinitePresenter;

    @Override
    public int getPosition() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getInt(InfiniteViewPage.FRAGMENT_POSITION);
        }
        // Returns -1 when there are no arguments. That matches none of slots 0 to 2, so
        // onCreateView seeds no data.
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
        // The presenter is created and seeded only once per instance. A recreated view keeps the
        // existing presenter and its data.
        if (mInfinitePresenter == null) {
            mInfinitePresenter = createInfinitePresenter(getContext());
            if (mInfinitePresenter != null && getActivity() != null) {
                // The pager is looked up in the host activity by the id stored in the arguments.
                // If it is not found or is not an InfiniteViewPage, the presenter stays without
                // data.
                View viewById = getActivity().findViewById(getViewPageID());
                if (viewById instanceof InfiniteViewPage) {
                    DATA curData = (DATA) ((InfiniteViewPage) viewById).getCurData();
                    int position = getPosition();
                    // For example, position 2 stores createNewNextData(curData), while position 1
                    // stores curData unchanged.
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
    public IInfiniteFragmentContract.IInfiniteFragmentPresenter<DATA> getInfinitePresenter() {
        return mInfinitePresenter;
    }
}
