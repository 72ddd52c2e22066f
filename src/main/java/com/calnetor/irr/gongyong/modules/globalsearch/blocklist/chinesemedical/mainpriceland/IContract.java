/*
 * Links the three sides of the main price screen. The presenter receives user actions from the
 * view and, as a NetCallBack, network results. The model issues the data-detail request, and the
 * view exposes setters that the presenter uses to fill labels, pickers and the chart.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.mainpriceland;

import android.content.Context;
import android.content.Intent;

import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import java.util.List;

public interface IContract {
    interface IMainPricePresenter extends NetCallBack {

        void handIntent(Intent intent);

        void onCreate(Context context, Intent intent);

        void onResume();

        void showPeriodPopupWindow();

        void setChartTypeClick();

        void periodPopupWindowClick(int position);

        void showSlotDataPopWindow();

        void slotDataCellClick(int type);
    }

    interface IMainPriceModel {

        void requestDataDetail(String code, String start, String end, boolean row, String origin, ConstantUtils.EMonthType dataType);

    }

    interface IMainPriceView {

        void setLandName(String name);

        void setLatestValue(String value);

        void setChartTypeName(String name);

        void setPeriodName(String name);

        void setChooseDataName(String name);

        /**
         * The int is passed with the list to the data popup as its position.
         */
        void setSlotDataChooseListInfo(List<SimpleStringListViewBean> list, int changeValue);

        void setDataBottomValue(String source, String frequency, String updateTime);

        /**
         * The int is handed to the period popup together with the list when the popup is shown.
         */
        void setPeriodListInfo(List<SimpleStringListViewBean> list, int selectedPosition);

        void setChartData(ChartBean gmaBean, String unit, float max, float min);
    }
}
