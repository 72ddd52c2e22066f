/*
 * Groups the interfaces that connect the aviation search block's models, views and presenters. The
 * exact model holds the selected direction, the selected ontime value and a filter map of option
 * lists, and it sends the filter and indicator requests. Presenters turn that filter map into
 * checkbox lists and apply the options a user checks. Views receive the slot data and the filter
 * button text. IExactPresenter adds nothing to IIndexPresenter.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation;

import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface IAviationContract {


    interface IExactModel {
        void requestFilterInfos(NetCallBack back, String entityId);

        void setSelectedDirection(String selectedDirection);

        void setSelectedOntime(String selectedOntime);

        void requestIndicData(NetCallBack back, String airCompId, String chartType, String ontime);

        void setFilterMap(LinkedHashMap<String, List<String>> filterMap);

        String getSelectedDirection();

        String getSelectedOntime();

        LinkedHashMap<String, List<String>> getFilterMap();
    }

    /**
     * 指标查询相关接口定义
     */
    interface IExactView {
        void setSlotInfo(DataSlotBean dataSlotBean);

        void setFilterBtnData(String textString);
    }

    interface IExactPresenter extends IIndexPresenter {
    }

    interface IIndexView {
        void setFilterDataView(String textString);

        void showHintPopupWindow(String copyRightSource, String copyRightDate);

        // 刷新单指标视图
        void refreshSingleLine(DataSlotBean dataSlotBean);
        // 刷新多指标视图
        void refreshMultiLine(DataSlotBean dataSlotBean);
    }

    interface IIndexPresenter {
        /**
         * As the implementations read it, checkedMap maps each filter group key to the one option
         * chosen in that group.
         */
        void refreshFilterInfo(Map<String, String> checkedMap);

        LinkedHashMap<String, List<CheckBoxBean>> getFilterMap();
    }

    interface IAviationModel {
        void requestFilterInfos(NetCallBack back, String entityId);

        void requestIndicInfo(NetCallBack back, String selectedId, String chartType1, String chartType2);

        void setSelectedLocation(String selectedId);

        void setSelectedFrequency(String selectedId);
    }

}
