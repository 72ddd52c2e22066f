/*
 * Groups the list contracts for personal-tab fragments: an empty model marker, a paging presenter,
 * and a paging view with loading states that can also set header titles.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.base;

import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.view.inter.ILoadingView;

public interface IBasePersonalContract {

    interface IBasePersonalListModel{

    }

    interface IBasePersonalListPresenter<BEAN> extends IPageContract.IPagePresenter<BEAN>{

    }

    interface IBasePersonalListView<BEAN> extends IPageContract.IPageView<BEAN>, ILoadingView{
        /**
         * 设置标题，可用于表头
         */
        void setTitle(String... arr);
    }


}
