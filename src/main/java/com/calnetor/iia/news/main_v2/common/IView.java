package com.calnetor.iia.news.main_v2.common;

import com.calnetor.iia.module_common.contract.IPageListContract;

/**
 * A paged news list that can also tell the user how many items a refresh brought.
 */
public interface IView extends IPageListContract.IPageListView<CellBean> {

    void updateCount(int count);
}
