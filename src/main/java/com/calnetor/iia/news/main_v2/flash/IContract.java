package com.calnetor.iia.news.main_v2.flash;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.iia.module_common.contract.IPageListContract;

/**
 * The flash lists: a paged list that tells how many items a refresh brought, and its presenter,
 * which also reports a tapped item.
 */
public interface IContract {

    interface IView extends IPageListContract.IPageListView<FlashCellBean> {

        void updateCount(int count);
    }

    interface IPresenter extends IPageContract.IPagePresenter<FlashCellBean> {

        void clickTrack(long id, RecyclerView recyclerView);
    }
}
