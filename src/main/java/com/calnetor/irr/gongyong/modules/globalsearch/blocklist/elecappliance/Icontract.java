/*
 * Contract grouping the presenter, model and view interfaces of the household-appliances screen.
 * The presenter extends NetCallBack, so it can be handed to the model's request and receive its
 * reply; the view is given chart, axis, title and footer values.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.elecappliance;

import android.content.Context;
import android.content.Intent;

import com.calnetor.bdb.rrp.common.pb.bean.KMapHouseholdAppliancesInfoProto;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

interface Icontract {

    interface IAppliancePresenter extends NetCallBack {
        void onStart(Context context, Intent intent);

        void handIntent(Intent intent);

        void setElecInfos(KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos infos);

        KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos getElecInfos();

        void chooseButtonClick();
    }

    interface IApplianceModel {
        /**
         * The callback receives the reply for the given entity id.
         */
        void requestDataDetail(NetCallBack presenterInterface, String entityId);
    }

    interface IApplianceView {

        void setChooseValue(String str);

        void setDataBottomValue(String source, String frequency, String updateTime);

        /**
         * Bar entries and line entries are drawn together against the x-axis labels, with unit as
         * the value unit.
         */
        void setChartData(List<BarEntry> barData, List<Entry> lineData, List<String> xValueList, String unit);

        void setLeftAxis(String str);

        void setTitleValue(String str);
    }
}
