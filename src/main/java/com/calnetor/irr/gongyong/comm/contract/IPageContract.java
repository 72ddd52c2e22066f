package com.calnetor.irr.gongyong.comm.contract;

import android.widget.AdapterView;

import com.calnetor.irr.gongyong.comm.view.inter.IListView;
import com.calnetor.irr.gongyong.comm.view.inter.INetFail;

import java.util.List;

/**
 * 分页加载
 * 刷新V 和 必须实现的P
 */
@Deprecated
public class IPageContract {

    /**
     * 分页加载V 刷新View
     *
     * @param <DATA>
     */
    public interface IPageView<DATA> extends INetFail, IListView<DATA> {
        /**
         * 刷新操作完成
         */
        void onRefreshComplete();

        /**
         * 加载更多操作完成
         */
        void onMoreComplete();

        /**
         * 点击监听
         *
         * @param onItemClickListener
         */
        void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener);

    }

    /**
     * Presenter 分页加载P
     *
     * @param <DATA>
     */
    public interface IPagePresenter<DATA> extends AdapterView.OnItemClickListener{
        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 加载更多。触发与否由 判断
         * isAllLoaded() 决定
         */
        void onMore();

        /**
         * 启动操作，按需求启动
         */
        void start();


        /**
         * Releases the presenter's work when the owning view is destroyed.
         */
        void onDestroy();

        /**
         * 请求成功 数据到来
         *
         * @param response
         * @return 数据 处理后 的数据
         */
        List<DATA> onSuccess(List<DATA> response, List<DATA> dataList, int pageId);

        /**
         * 请求失败 数据到来
         *
         * @param throwable 错误，如果和网络有关，可调用其子类方法
         */
        void onFail(Throwable throwable);


        /**
         * 条目 点击事件 出发
         * 具体点击 方法参数可重写
         * 含数据
         * 待标准化
         */
        void onCellClicked(DATA data);

        /**
         * 进度加载 目前已加载所有数据
         * 例如分页加载中 已加载所有成功返回true ，否则false
         */
        boolean isAllLoaded();

        /**
         * Called when the owning view resumes, so the presenter can reload or restart what it
         * paused.
         */
        void onResume();
    }


}
