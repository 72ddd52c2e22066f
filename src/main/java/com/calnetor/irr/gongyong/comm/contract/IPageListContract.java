/*
 * Merges the paging list view with a loading view into one view contract and adds no new methods.
 */
package com.calnetor.irr.gongyong.comm.contract;

import android.widget.AdapterView;

import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;

/**
 * 分页加载
 * 刷新V 和 必须实现的P
 */
@Deprecated
public class IPageListContract {

    /**
     * 分页加载V 刷新View
     *
     * @param <T>
     */
    public interface IPageListView<T> extends IPageContract.IPageView<T>, ILoadingView {
        /**
         * Redeclared with the same signature as in IPageView, so the contract does not change.
         */
        @Override
        void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener);
    }

}
