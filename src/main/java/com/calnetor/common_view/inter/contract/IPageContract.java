package com.calnetor.common_view.inter.contract;

import com.calnetor.common_view.inter.view.IListView;

import java.util.List;

/**
 * A list loaded page by page: the view shows the rows and the states, the presenter requests the
 * pages.
 */
public class IPageContract {

    public interface IPageView<DATA> extends IRefreshContract.IRefreshView, IListView<DATA> {

        /**
         * Ends the load-more state.
         */
        void onMoreComplete();
    }

    public interface IPagePresenter<DATA> extends IStatusContract.IStatusPresenter {

        /**
         * Loads the next page, unless isAllLoaded().
         */
        void onMore();

        void start();

        void onDestroy();

        /**
         * Merges a page that arrived into the list shown (the first page replaces it, later pages
         * are appended) and returns the list to show; maxSize is the total the server reports.
         */
        List<DATA> onSuccess(List<DATA> list, List<DATA> dataList, int maxSize);

        void onFail(Throwable throwable);

        void onCellClicked(DATA data);

        /**
         * Whether every page has been loaded.
         */
        boolean isAllLoaded();
    }
}
