/*
 * Declares the two-way contract between the detail page and its presenter: the presenter loads
 * related data, and the view shows a count and a popup.
 */
package com.calnetor.irr.gongyong.modules.news.detail;

import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;

import java.util.List;

public interface IContract {

    interface IPresenter{

        void handleRelativeData();

        void startGetRelativeData();
    }

    interface IView{

        void refreshDataCountView(int size);

        void showRelatedDataPopupWindow(List<DataSlotBean> dataEntityList);

    }

}
