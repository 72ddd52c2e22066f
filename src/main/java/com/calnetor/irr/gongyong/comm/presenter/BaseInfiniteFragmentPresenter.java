/*
 * Stores the context, the view and one data value that callers set and read; subclasses provide
 * the rest of the fragment presenter contract.
 */
package com.calnetor.irr.gongyong.comm.presenter;

import android.content.Context;

import com.calnetor.irr.gongyong.comm.contract.IInfiniteFragmentContract;

@Deprecated
public abstract class BaseInfiniteFragmentPresenter<DATA> implements IInfiniteFragmentContract.IInfiniteFragmentPresenter<DATA> {
    /**
     * Null until setData is called.
     */
    private DATA mData;
    protected Context mContext;
    protected IInfiniteFragmentContract.IInfiniteFragment<DATA> mView;

    public BaseInfiniteFragmentPresenter(Context context, IInfiniteFragmentContract.IInfiniteFragment<DATA> view) {
        mContext = context;
        mView = view;
    }

    @Override
    public DATA getData() {
        return mData;
    }

    @Override
    public void setData(DATA data) {
        this.mData = data;
    }
}
