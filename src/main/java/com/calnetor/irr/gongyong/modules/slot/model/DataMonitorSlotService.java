/*
 * Converts personal-slot protobuf messages held by this business-process object into DataSlotBean
 * and DataDetailBean objects for display. getSlotBeanList walks a page of supervisor slots. It
 * turns each slot with at least one indicator into a bean and merges chart settings from that
 * slot's visual infos by indicator id. getSlotBean does the same indicator mapping for one
 * PersonalSlot but adds no chart settings. The other getters return the stored messages unchanged.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.PersonalDataCenterProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.CollectionUtil;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class DataMonitorSlotService extends BaseBusinessProcess {

    private PersonalDataCenterProto.PersonalDataCenterSyncVersion mSyncVersion;
    private PersonalDataCenterProto.SupervisorSlotIndicMeta mSlotIndicMeta;
    private PersonalDataCenterProto.SupervisorSlotIndicMetaPage mSupervisorSlotIndicMetaPage;
    private PersonalDataCenterProto.PersonalSlot mPersonalSlot;
    private DataDetailNewProto.DataDetailNewList dataDetail;

    public PersonalDataCenterProto.PersonalSlot getPersonalSlot() {
        return mPersonalSlot;
    }

    public DataDetailNewProto.DataDetailNewList getDataDetail() {
        return dataDetail;
    }

    public PersonalDataCenterProto.SupervisorSlotIndicMeta getSlotIndicMeta() {
        return mSlotIndicMeta;
    }

    public PersonalDataCenterProto.PersonalDataCenterSyncVersion getSyncVersion() {
        return mSyncVersion;
    }

    public List<DataSlotBean> getSlotBeanList() {
        // Always returns a list, empty when no page is held or the page has no slots.
        List<DataSlotBean> slotBeanList = new ArrayList<>();

        if (mSupervisorSlotIndicMetaPage != null) {
            List<PersonalDataCenterProto.SupervisorSlotIndicMeta> data = mSupervisorSlotIndicMetaPage.getListList();
            if (!GlobalUtil.checkListEmpty(data)) {
                for (PersonalDataCenterProto.SupervisorSlotIndicMeta meta : data) {
                    List<PersonalDataCenterProto.IndustryMetaData> indics = meta.getIndicsList();
                    // Slots without indicators are dropped from the result, not returned with an
                    // empty indicator list.
                    if (!indics.isEmpty()) {
                        DataSlotBean slotBean = new DataSlotBean();
                        slotBean.setSlotId(meta.getSlotId());
                        slotBean.setTitle(meta.getTitle());
                        slotBean.setStockCount(meta.getStockCount());
                        slotBean.setSupervisorId(meta.getSupervisorId());
                        List<PersonalDataCenterProto.PersonalIndicator> visualInfosList = meta.getVisualInfosList();

                        if (!CollectionUtil.checkListEmpty(indics)) {
                            ArrayList<DataDetailBean> slotIndics = new ArrayList<>();
                            for (PersonalDataCenterProto.IndustryMetaData indic : indics) {
                                DataDetailBean detailBean = new DataDetailBean();
                                detailBean.setIndicID(indic.getIndicID());
                                detailBean.setIndicName(indic.getIndicName());
                                detailBean.setFrequency(indic.getFrequency());
                                // The highlight tag starts out as the indicator name.
                                detailBean.setHightLightTag(indic.getIndicName());
                                detailBean.setBeginDate(indic.getBeginDate());
                                detailBean.setPeriodDate(indic.getPeriodDate());
                                detailBean.setDataSource(indic.getDataSource());
                                // Privilege defaults to true when the message has no privilege
                                // field; only an explicit false denies it.
                                detailBean.setHasPrivilege(!indic.hasHasPrivilege() || indic.getHasPrivilege());

                                // Chart type rules: a matching visual info with curveType above 0
                                // sets that type, otherwise 1; with no visual infos at all the
                                // type is 1; with visual infos but none matching this indicator
                                // id, neither chart type nor showCurve is set.
                                if (!GlobalUtil.checkListEmpty(visualInfosList)) {
                                    // Every visual info is checked, so if several share the
                                    // indicator id, the last one's settings win.
                                    for (PersonalDataCenterProto.PersonalIndicator visualInfo : visualInfosList) {
                                        if (TextUtils.equals(indic.getIndicID(), visualInfo.getIndicId())) {
                                            if (visualInfo.getCurveType() > 0) {
                                                detailBean.setChartType(visualInfo.getCurveType());
                                            } else {
                                                // 默认图表类型
                                                detailBean.setChartType(1);
                                            }
                                            detailBean.setShowCurve(visualInfo.getShowCurve());
                                        }
                                    }
                                } else {
                                    detailBean.setChartType(1);
                                }
                                slotIndics.add(detailBean);
                            }
                            slotBean.setIndics(slotIndics);
                        }
                        slotBeanList.add(slotBean);
                    }
                }
            }
        }
        return slotBeanList;
    }

    /**
     * Returns null when no personal slot is held.
     */
    public DataSlotBean getSlotBean() {
        if (mPersonalSlot != null) {
            DataSlotBean slotBean = new DataSlotBean();
            slotBean.setSlotId(mPersonalSlot.getSlotId());
            slotBean.setTitle(mPersonalSlot.getTitle());
            slotBean.setStockCount(mPersonalSlot.getStockCount());
            slotBean.setSupervisorId(mPersonalSlot.getSupervisorId());

            List<PersonalDataCenterProto.IndustryMetaData> slotIndics = mPersonalSlot.getIndicsList();
            // An empty indicator list means setIndics is never called, and unlike getSlotBeanList
            // the slot is still returned.
            if (!CollectionUtil.checkListEmpty(slotIndics)) {
                ArrayList<DataDetailBean> indics = new ArrayList<>();
                for (PersonalDataCenterProto.IndustryMetaData indic : slotIndics) {
                    DataDetailBean indicBean = new DataDetailBean();
                    indicBean.setIndicID(indic.getIndicID());
                    indicBean.setIndicName(indic.getIndicName());
                    indicBean.setFrequency(indic.getFrequency());
                    indicBean.setHightLightTag(indic.getIndicName());
                    indicBean.setBeginDate(indic.getBeginDate());
                    indicBean.setPeriodDate(indic.getPeriodDate());
                    indicBean.setDataSource(indic.getDataSource());
                    // Unlike getSlotBeanList, this mapping sets no chart type or showCurve on the
                    // indicator beans.
                    indicBean.setHasPrivilege(!indic.hasHasPrivilege() || indic.getHasPrivilege());
                    indics.add(indicBean);
                }
                slotBean.setIndics(indics);
            }
            return slotBean;
        }
        return null;
    }
}
