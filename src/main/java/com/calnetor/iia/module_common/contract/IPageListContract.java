package com.calnetor.iia.module_common.contract;

import com.calnetor.common_view.inter.contract.IPageContract;

import java.util.List;

/**
 * A paged list page: the page contract's list view plus the row-level updates the list wrappers
 * give (one row, the whole list, scrolling) and the end of a load-more.
 */
public class IPageListContract {

    public interface IPageListView<T> extends IPageContract.IPageView<T> {

        List<T> getList();

        void setList(List<T> list);

        void onMoreComplete();

        void refreshCell(int position);

        void scrollToPosition(int position);

        void notifyDataSetChanged();

        void setPresenter(IPageContract.IPagePresenter<T> presenter);
    }
}
