package com.calnetor.irr.gongyong.comm.contract;

import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

/**
 * 无限循环列表Fragment
 * 刷新V 和 必须实现的P
 */
@Deprecated
public interface IInfiniteListFragmentContract {

    /**
     * 无限循环列表Fragment
     *
     * @param <FRAGMENT_DATA> Fragment数据
     * @param <CELL_DATA>     Cell数据
     */
    interface IInfiniteListFragment<FRAGMENT_DATA, CELL_DATA> extends IPageListContract.IPageListView<CELL_DATA>,
            IInfiniteFragmentContract.IInfiniteFragment<FRAGMENT_DATA> {
    }


    /**
     * @param <DATA> Fragment数据
     * @param <T>    Cell数据
     */
    interface IInfiniteListFragmentPresenter<DATA, T extends CellBean> extends IPageContract.IPagePresenter<T>,
            IInfiniteFragmentContract.IInfiniteFragmentPresenter<DATA> {
    }

}
