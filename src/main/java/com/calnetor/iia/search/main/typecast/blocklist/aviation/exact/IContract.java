package com.calnetor.iia.search.main.typecast.blocklist.aviation.exact;

import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * The aviation exact-match box (an airline's on-time indicators) and what its presenter calls on
 * it.
 */
interface IContract {

    interface IView {
        void showChartLoading();

        /** The chosen direction and indicator, shown on the filter row. */
        void setFilterView(String filterInfo);

        void refreshChart(DataSlotChartBean ds);

        void onViewError(Throwable e);

        <T> LifecycleTransformer<T> bindToLifecycle();
    }
}
