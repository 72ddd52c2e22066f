package com.calnetor.iia.search.main.typecast.blocklist.supermarket;

import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;
import java.util.Map;

/**
 * The supermarket box (a category's indicator and its growth) and its presenter, which the filter
 * popup also reports to.
 */
public interface IContract {

    interface IView {
        /** The chosen indicator type, brand, portion and stat type, shown on the filter row. */
        void setFilterView(String title);

        void showChartLoading();

        /** The popup's groups: "dataType", "brand", "portion" and "statType". */
        void setPopupWindow(Map<String, List<String>> params);

        void refreshSingleLine(DataSlotChartBean bean);

        void refreshMultiLine(DataSlotChartBean bean);

        void onViewError(Throwable e);

        <T> LifecycleTransformer<T> bindToLifecycle();
    }

    interface IPresenter {
        /** The popup's confirmed choice; the chart is asked again for it. */
        void commitFilter(SuperMarketModel.FilterBean filterBean);
    }
}
