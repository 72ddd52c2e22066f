/*
 * Turns the sales-info protobuf held in mMedicineSalesInfo into the bean list for the sales-chart
 * block. The presenter passes this model to the request manager's sales request. getInfoList
 * builds a new list on every call, and getMoreEnable always answers false.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class WesternMedicalSaleChartModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<WesternMedicalSaleChartBean>{

    private KMapWesternMedicineInfoProto.KMapWesternMedicineSalesInfo mMedicineSalesInfo;

    public WesternMedicalSaleChartModel(Context context) {
        super(context);
    }

    @Override
    public List<WesternMedicalSaleChartBean> getInfoList() {
        // With no sales info the list is empty, so there is no chart cell. Otherwise exactly one
        // bean is returned, even when no matching series is found, with both lists set but
        // possibly empty.
        List<WesternMedicalSaleChartBean> westernMedicalSaleChartBeans = new ArrayList<>();
        if(mMedicineSalesInfo != null){
            WesternMedicalSaleChartBean westernMedicalSaleChartBean = new WesternMedicalSaleChartBean();
            List<WesternMedicalSaleChartBean.WesternMedicalSaleChartValueItem> yoyValueList = new ArrayList<>();
            List<WesternMedicalSaleChartBean.WesternMedicalSaleChartValueItem> yearSaleList = new ArrayList<>();

            for (int i = 0; i < mMedicineSalesInfo.getFieldValueListCount(); i++) {
                KMapWesternMedicineInfoProto.KMapWesternMedicineSalesTypeItem kMapWesternMedicineSalesTypeItem = mMedicineSalesInfo.getFieldValueList(i);
                // Only items keyed yoy or yearSales are copied and other keys are skipped. A
                // repeated key appends its points to the same list, in protobuf order.
                if("yoy".equals(kMapWesternMedicineSalesTypeItem.getKey())){
                    for (KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem kMapWesternMedicineSalesValueItem : kMapWesternMedicineSalesTypeItem.getValueItemList()) {
                        WesternMedicalSaleChartBean.WesternMedicalSaleChartValueItem valueItem = new WesternMedicalSaleChartBean.WesternMedicalSaleChartValueItem();
                        // Each protobuf value item becomes one dated point, with its date string
                        // and value kept as they are.
                        valueItem.setCurrentDate(kMapWesternMedicineSalesValueItem.getCurrDate());
                        valueItem.setValue(kMapWesternMedicineSalesValueItem.getValue());
                        yoyValueList.add(valueItem);
                    }
                }else if("yearSales".equals(kMapWesternMedicineSalesTypeItem.getKey())){

                    for (KMapWesternMedicineInfoProto.KMapWesternMedicineSalesValueItem kMapWesternMedicineSalesValueItem : kMapWesternMedicineSalesTypeItem.getValueItemList()) {
                        WesternMedicalSaleChartBean.WesternMedicalSaleChartValueItem valueItem = new WesternMedicalSaleChartBean.WesternMedicalSaleChartValueItem();
                        valueItem.setCurrentDate(kMapWesternMedicineSalesValueItem.getCurrDate());
                        valueItem.setValue(kMapWesternMedicineSalesValueItem.getValue());
                        yearSaleList.add(valueItem);
                    }
                }
            }
            westernMedicalSaleChartBean.setYoyValueList(yoyValueList);
            westernMedicalSaleChartBean.setYearSaleList(yearSaleList);
            westernMedicalSaleChartBeans.add(westernMedicalSaleChartBean);
        }

        return westernMedicalSaleChartBeans;
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }
}
