package com.calnetor.irr.gongyong.comm.contract;

import android.content.Context;
import android.os.Bundle;

/**
 * 无限循环Fragment
 * 刷新V 和 必须实现的P
 */
@Deprecated
public interface IInfiniteFragmentContract {
    /**
     * 无限循环Fragment(含无限循环功能)
     * @param <DATA>
     */
    interface IInfiniteFragment<DATA> {
        /**
         * 获取所管理的P
         * @return
         */
        IInfiniteFragmentPresenter<DATA> getInfinitePresenter();

        /**
         * 获取位置
         * @return
         */
        int getPosition();

        /**
         * 滑到这里
         */
        void onStateSetting();


        /**
         * 创建P
         * @param context
         * @return
         */
        IInfiniteFragmentPresenter<DATA> createInfinitePresenter(Context context);

        /**
         * Reads the bundle that carries the page position and the pager view id; getPosition
         * returns -1 when it is null.
         */
        Bundle getArguments();

        /**
         * Set before the fragment is attached so that getPosition and the pager lookup find their
         * keys.
         */
        void setArguments(Bundle arguments);
    }


    /**
     * Holds the data for one screen and derives the neighbouring screens from it, so the pager can
     * always build a previous and a next page.
     */
    interface IInfiniteFragmentPresenter<DATA> {
        /**
         * 获取数据
         * @return
         */
        DATA getData();

        /**
         * 设置数据
         * @param data
         */
        void setData(DATA data);

        /**
         * 触发当前数据刷新
         * @param data 当前数据
         */
        void onDataChanged(DATA data);

        /**
         * 根据当前数据创建上一屏的数据 显示上一屏时调用的请求数据
         * @param data 当前屏数据
         * @return 上一屏数据
         */
        DATA createNewPreviousData(DATA data);

        /**
         * 根据当前数据创建下一屏的数据 显示下一屏时调用的请求数据
         * @param data 当前屏数据
         * @return 下一屏数据
         */
        DATA createNewNextData(DATA data);
    }

}
