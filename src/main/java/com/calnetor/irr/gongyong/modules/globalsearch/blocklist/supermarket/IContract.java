/*
 * Declares the contract between the supermarket filter views, their presenters and the model.
 * Views receive chart data, filter option maps and selection updates. Presenters receive the
 * FilterBean committed by FilterCheckPopupWindow. The model keeps the option map and issues
 * requests whose results return through a NetCallBack.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket;

import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import java.util.List;
import java.util.Map;

interface IContract {

    interface ISuperMarketView {

        void setSingleChartView(DataSlotBean singleDataBean, int index);

        void setChartLabelView(List<String> mXList);

        void setFilterBtnView(String indicType);

        void setPopupView(Map<String, List<String>> map);

        /**
         * Takes the same four values as FilterCheckPopupWindow.setCheckedView, so an
         * implementation can pass them straight through.
         */
        void refreshPopupView(String indicType, String brand, String portion, String statType);

        void setMultiChartView(DataSlotBean dataBean, ConstantUtils.EMonthType monthType);
    }

    interface ISuperMarketLandView extends ISuperMarketView {

        void setTitleName(String name);
    }

    interface ISuperMarketPresenter {

        /**
         * FilterCheckPopupWindow calls this only when the confirmed selection differs from the
         * saved one, passing the same bean instance each time.
         */
        void refreshFilterInfo(SuperMarketModel.FilterBean filterInfo);
    }

    interface ISuperMarketLandPresenter extends ISuperMarketPresenter {

        void start();
    }

    interface ISuperMarketModel {

        void setFilterMap(Map<String, List<String>> map);

        Map<String, List<String>> getFilterMap();

        void requestFilterInfos(NetCallBack callBack, String indicCode, String dataType, String brand, String portion, String statType);

        void requestIndicInfo(NetCallBack callBack, String indicCode, String startDate, String endDate, String dataType);
    }
}
