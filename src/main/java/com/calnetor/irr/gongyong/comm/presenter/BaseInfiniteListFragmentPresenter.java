/*
 * Combines paged list handling from BasePagePresenter with one fragment-level value of type
 * FRAGMENT_DATA, stored through setData.
 */
package com.calnetor.irr.gongyong.comm.presenter;

import android.content.Context;

import com.calnetor.irr.gongyong.comm.contract.IInfiniteListFragmentContract;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

@Deprecated
public abstract class BaseInfiniteListFragmentPresenter<FRAGMENT_DATA, T extends CellBean> extends BasePagePresenter<T> implements IInfiniteListFragmentContract.IInfiniteListFragmentPresenter<FRAGMENT_DATA, T> {
    /**
     * Points to the same object as the superclass's mPageView, but with the narrower fragment view
     * type, so subclasses can call fragment methods without casting.
     */
    protected IInfiniteListFragmentContract.IInfiniteListFragment<FRAGMENT_DATA, T> mView;
    private FRAGMENT_DATA mData;

    public BaseInfiniteListFragmentPresenter(Context context, IInfiniteListFragmentContract.IInfiniteListFragment<FRAGMENT_DATA,T> view) {
        super(context, view);
        mView = view;
    }

    @Override
    public FRAGMENT_DATA getData() {
        return mData;
    }

    @Override
    public void setData(FRAGMENT_DATA data) {
        mData = data;
    }
}
