package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail;

import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;

import java.util.List;

/**
 * The on-time table screen and its presenter.
 */
interface IContract {

    interface IView {
        /**
         * Shows the column header once there are rows.
         */
        void setHeaderVisible(boolean visible);

        /**
         * Shows the choices of the filter the presenter holds (getFilterType), the current one
         * checked; isShowPopupWindow shows the list, else a second tap on the same filter closes it.
         */
        void refreshFilterView(boolean isShowPopupWindow, List<CheckBoxBean> dataBeans);
    }
}
