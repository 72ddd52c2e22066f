/*
 * Defines the contracts for the oil chemical chart screen: a presenter, a model that fetches
 * product data, a portrait view and a landscape view that extends it. The presenter is itself a
 * NetCallBack, so the model's requesOilInfo can report results straight back to it. The landscape
 * view adds period lists, chart data and the start/end chooser list on top of the axis,
 * chosen-value and bottom-value setters shared with the portrait view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.oilchem;

import android.content.Context;
import android.content.Intent;

import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import java.util.List;

class IContract {

    interface IOilPresenter extends NetCallBack {

        void onStart(Context context, Intent intent);

        void handIntent(Intent intent);

        void chooseButtonClick();

        void periodPopwindowClick(int position);

        /**
         * Takes two list indices, matching OilChemChoosePopWindow's listener, where an end of -1
         * means only one entry was picked.
         */
        void onChooseSureClick(int startPosition, int endPosition);

        void setChartTypeClick(int checkPosition);

        void showChooseChemWindow();

        void showPeriodPopwindow();

    }

    interface IOilModel {

        void requesOilInfo(NetCallBack netCallBack, String productId);
    }

    interface IOilView {

        void setLeftAndRightAxis(String left, String right);

        void setChooseValue(String chooseValue);

        void setDataBottomValue(String contract, String open, String amount);

    }

    interface IOilLandView extends IOilView{

        void setLandName(String name);

        void setPeriodListInfo(List<SimpleStringListViewBean> data, int checkPosition);

        void setSingleChartData(DataSlotBean dataSlotBean, int checkPosition);

        /**
         * Multi-series chart data comes with a month type, while single-series data comes with the
         * selected position.
         */
        void setMultiChartData(DataSlotBean dataSlotBean, ConstantUtils.EMonthType monthType);

        void setPeriodName(String checkName);

        void setChartTypeName(String checkName);

        /**
         * The two positions are the entries to preselect, as consumed by
         * OilChemChoosePopWindow.setList.
         */
        void setChoosePopList(List<CheckBoxBean> checkBoxBeanList, int startSelectedPostion, int endSelectedPostion);

    }

}
