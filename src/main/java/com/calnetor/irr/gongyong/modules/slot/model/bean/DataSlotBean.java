/*
 * Serializable model of one slot: title, slot and supervisor IDs, stock count and a list of
 * DataDetailBean indicators. One factory builds it from a slot's protobuf metadata, merging in
 * per-indicator visual settings. The other wraps a single data detail entry. getIndics creates the
 * list lazily so callers never get null, and copy and getNewestIndic work on that same list.
 */
package com.calnetor.irr.gongyong.modules.slot.model.bean;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.PersonalDataCenterProto;
import com.calnetor.irr.gongyong.utils.CollectionUtil;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataSlotBean implements Serializable{

    private String title = "";
    private long slotId;
    private int stockCount;
    private long supervisorId;

    private ArrayList<DataDetailBean> indics;


    /**
     * Returns null for null input. For each indicator, its visual settings are found by a linear
     * scan of visualInfos on indicator ID.
     */
    public static DataSlotBean create(PersonalDataCenterProto.SupervisorSlotIndicMeta info) {
        if (info != null) {
            DataSlotBean dataSlotBean = new DataSlotBean();
            dataSlotBean.setSlotId(info.getSlotId());
            dataSlotBean.setTitle(info.getTitle());
            dataSlotBean.setStockCount(info.getStockCount());
            dataSlotBean.setSupervisorId(info.getSupervisorId());
            List<PersonalDataCenterProto.PersonalIndicator> visualInfos = info.getVisualInfosList();
            List<PersonalDataCenterProto.IndustryMetaData> indics = info.getIndicsList();
            // With no indicators, indics stays null and getIndics later supplies an empty list.
            if (!CollectionUtil.checkListEmpty(indics)) {
                ArrayList<DataDetailBean> dataList = new ArrayList<>();
                for (PersonalDataCenterProto.IndustryMetaData indic : indics) {
                    DataDetailBean data = new DataDetailBean();
                    data.setIndicID(indic.getIndicID());
                    data.setIndicName(indic.getIndicName());
                    data.setFrequency(indic.getFrequency());
                    data.setHightLightTag(indic.getIndicName());
                    data.setBeginDate(indic.getBeginDate());
                    data.setPeriodDate(indic.getPeriodDate());
                    data.setDataSource(indic.getDataSource());
                    // True when the field is absent, otherwise its value, so only an explicit
                    // false removes the privilege.
                    data.setHasPrivilege(!indic.hasHasPrivilege() || indic.getHasPrivilege());
                    if (!GlobalUtil.checkListEmpty(visualInfos)) {
                        for (PersonalDataCenterProto.PersonalIndicator obj : visualInfos) {
                            // If several entries share an ID, the last one wins. With no match,
                            // the bean keeps chart type 1 and showCurve false.
                            if (TextUtils.equals(indic.getIndicID(), obj.getIndicId())) {
                                // A curveType of 0 or below is stored as 1.
                                if (obj.getCurveType() > 0) {
                                    data.setChartType(obj.getCurveType());
                                } else {
                                    data.setChartType(1);
                                }
                                data.setShowCurve(obj.getShowCurve());
                            }
                        }
                    } else {
                        data.setChartType(1);
                    }
                    dataList.add(data);
                }
                dataSlotBean.setIndics(dataList);
            }
            return dataSlotBean;
        }
        return null;
    }

    /**
     * Builds a one-indicator slot with slotId -100, a fixed begin date and chart type 1. Both the
     * title and the indicator name come from getName(). Returns null for null input.
     */
    public static DataSlotBean create(DataDetailNewProto.DataDetailNewList info) {
        if(info == null){
            return null;
        }
        DataSlotBean dataSlotBean = new DataSlotBean();
        dataSlotBean.setSlotId(-100);
        dataSlotBean.setTitle(info.getName());
        ArrayList<DataDetailBean> dataList = new ArrayList<>();
        DataDetailBean data = new DataDetailBean();
        data.setIndicID(info.getIndicId());
        data.setIndicName(info.getName());
        data.setFrequency(info.getFrequency());
        data.setHightLightTag(info.getName());
        data.setDataSource(info.getDataSource());
        data.setBeginDate("1901-01-01");
        data.setPeriodDate(info.getPeriodDate());
        data.setHasPrivilege(!info.hasHasPrivilege() || info.getHasPrivilege());
        data.setChartType(1);
        dataList.add(data);
        dataSlotBean.setIndics(dataList);
        return dataSlotBean;
    }

    public long getSlotId() {
        return slotId;
    }

    public void setSlotId(long slotId) {
        this.slotId = slotId;
    }

    public long getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(long supervisorId) {
        this.supervisorId = supervisorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    /**
     * Stores an empty list on the first call, so the result is never null and additions made to it
     * stay in this bean.
     */
    public ArrayList<DataDetailBean> getIndics() {
        if(indics == null){
            indics = new ArrayList<>();
        }
        return indics;
    }

    public void setIndics(ArrayList<DataDetailBean> indics) {
        this.indics = indics;
    }

    /**
     * Picks the greatest periodDate by removing hyphens and parsing an int: "2023-04-30" gives
     * 20230430, which loses to 20230501 from "2023-05-01". Ties keep the earlier entry. Each
     * compared date must be all digits once hyphens are removed, or Integer.valueOf throws
     * NumberFormatException. Returns null when there are no indicators.
     */
    public DataDetailBean getNewestIndic(){
        DataDetailBean newestIndic = null;
        if(indics != null) {
            for (DataDetailBean bean : indics) {
                if(newestIndic != null) {
                    int dateIndex1 = Integer.valueOf(newestIndic.getPeriodDate().replace("-", ""));
                    int dateIndex2 = Integer.valueOf(bean.getPeriodDate().replace("-", ""));
                    if (dateIndex2 <= dateIndex1) {
                        continue;
                    }
                }
                newestIndic = bean;
            }
        }
        return newestIndic;
    }

    /**
     * Shallow copy: the new bean has its own list, so adding or removing entries does not affect
     * this one, but the DataDetailBean objects are shared.
     */
    public DataSlotBean copy(){
        DataSlotBean bean = new DataSlotBean();
        bean.setTitle(title);
        bean.setSlotId(slotId);
        bean.setSupervisorId(supervisorId);
        bean.setStockCount(stockCount);
        ArrayList<DataDetailBean> newList = new ArrayList<>();
        bean.setIndics(newList);
        if (indics != null) {
            newList.addAll(indics);
        }
        return bean;
    }
}
