package com.calnetor.irr.gongyong.comm.contract;

import android.widget.AdapterView;

import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;
import com.calnetor.irr.gongyong.comm.view.inter.IReadyView;

/**
 * 抽象 适用于“字符串”类型 的显示条目 列表
 * 类似于自动更新 列表
 * 刷新V 和 必须实现的P
 */
@Deprecated
public interface IStringBeanListContract {

    /**
     * 类似于自动更新 列表
     *
     * @param <BEAN> 继承了含字符串 的 数据
     * @see CellBean
     */
    interface IStringBeanListView<BEAN extends CellBean> extends IStringBeanPageView<BEAN>, IReadyView {
        /**
         * Long clicks are wired separately from the item click listener inherited from the page
         * view.
         */
        void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener);

        /**
         * Takes any number of titles, so one call can set several header labels.
         */
        void setTitle(CharSequence... titleList);
    }

    /**
     * Page view that also reports how many items were added, so new rows can get a default state.
     */
    interface IStringBeanPageView<BEAN> extends IPageContract.IPageView<BEAN>, ILoadingView {
        /**
         * 列表增加了项(目前就是加载更多)
         * 例如如果是新加的，设置默认状态
         */
        void onListAddCount(int diffCount);
    }

    /**
     * 直接使用 适用于“字符串”类型 的显示条目 列表 的 Presenter
     *
     * @param <DATA> 继承了含字符串 的 数据
     * @see CellBean
     */
    interface IStringBeanListPresenter<DATA extends CellBean> extends IPageContract.IPagePresenter<DATA> {
    }


    /**
     * 抽象 适用于“字符串”类型 的显示条目 列表 的Model
     */
    interface IStringBeanListModel {
    }

}
