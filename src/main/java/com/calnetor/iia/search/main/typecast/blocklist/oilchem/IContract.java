package com.calnetor.iia.search.main.typecast.blocklist.oilchem;

import com.calnetor.bdb.rrp.common.pb.bean.KMapOilChemInfosProto;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * The oil-chemical box (one indicator, or two compared) and what its presenter calls on it.
 */
interface IContract {

    interface IView {
        /** The compared indicators' short names, shown on the filter row. */
        void setFilterView(String text);

        /** The indicators to compare, with the two chosen (-1: none). */
        void setPopupWindow(List<KMapOilChemInfosProto.KMapOilChemFilterItem> dataList, int minSelectIndex, int maxSelectIndex);

        void showChartLoading();

        void refreshSingleLine(DataSlotChartBean chartBean);

        void refreshMultiLine(DataSlotChartBean chartBean);

        void onViewError(Throwable e);

        <T> LifecycleTransformer<T> bindToLifecycle();
    }
}
