package com.calnetor.iia.search.main.typecast.blocklist.aviation.index;

import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * The aviation index box (one index, or its trunk and branch lines) and what its presenter calls
 * on it.
 */
interface IContract {

    interface IView {
        void showChartLoading();

        /** The chosen route type and frequency, shown on the filter row. */
        void setFilterView(String newFilterDate);

        /** One index: with its filter row and hint. */
        void refreshSingleLine(DataSlotChartBean chartBean);

        /** Two lines of one index (trunk and branch routes): no filter row. */
        void refreshMultiLine(DataSlotChartBean chartBean);

        void onViewError(Throwable e);

        <T> LifecycleTransformer<T> bindToLifecycle();
    }
}
