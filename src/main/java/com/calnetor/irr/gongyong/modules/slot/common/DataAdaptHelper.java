/*
 * Converts between the search result's indicator bean and the slot beans, in both directions.
 * changeToSlot wraps a single detail built by changeToDetail, and changeToIndicator maps a detail
 * back to an indicator. Every name is stripped of em highlight tags on the way, while the tagged
 * title travels separately in the highlight tag field. A round trip is lossy: the show-curve flag
 * is not carried back, and the value returns as text formatted from a number.
 */
package com.calnetor.irr.gongyong.modules.slot.common;

import com.calnetor.iia.module_common.utils.HighlightTextUtils;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.modules.slot.search.IndicatorBean;

/**
 * 数据适配帮助类
 */

public class DataAdaptHelper {

    /**
     * IndicatorBean转DataDetailBean
     */
    public static DataDetailBean changeToDetail(IndicatorBean bean) {
        // Copies the indicator fields one to one into a fresh detail bean. Only the name and the
        // data value get special handling: a null name leaves the detail's name unset.
        DataDetailBean dataDetailBean = new DataDetailBean();
        dataDetailBean.setIndicID(bean.getIndicID());
        if (bean.getName() != null) {
            dataDetailBean.setIndicName(HighlightTextUtils.removeEmTags(bean.getName()));
        }
        dataDetailBean.setIndicUnit(bean.getUnit());
        dataDetailBean.setFrequency(bean.getFrequency());
        dataDetailBean.setPeriodDate(bean.getPeriodDate());
        dataDetailBean.setDataSource(bean.getInfoSource());
        // A missing or empty string value leaves the data value unset; a non-numeric value throws
        // here and no bean is returned.
        String dataValue = bean.getDataValue();
        if (dataValue != null && !dataValue.trim().isEmpty()) {
            dataDetailBean.setDataValue(Double.parseDouble(dataValue));
        }
        dataDetailBean.setHightLightTag(bean.getTitleWithHighlightTag());
        dataDetailBean.setHasPrivilege(bean.isHasPrivilege());
        dataDetailBean.setShowCurve(bean.isShowCurve());
        return dataDetailBean;
    }

    /**
     * IndicatorBean转DataSlotBean
     */
    public static DataSlotBean changeToSlot(IndicatorBean bean) {
        DataSlotBean dataSlotBean = new DataSlotBean();
        // Both ids are set to -1 rather than left at their defaults, because no real slot or
        // supervisor id is assigned here.
        dataSlotBean.setSlotId(-1L);
        dataSlotBean.setSupervisorId(-1L);
        if (bean.getName() != null) {
            dataSlotBean.setTitle(HighlightTextUtils.removeEmTags(bean.getName()));
        }
        // The slot holds exactly one detail, built from the same bean. getIndics must return a
        // non-null, modifiable list, or this add fails.
        dataSlotBean.getIndics().add(changeToDetail(bean));
        return dataSlotBean;
    }

    /**
     * DataDetailBean转IndicatorBean
     */
    public static IndicatorBean changeToIndicator(DataDetailBean dataDetailBean) {
        // Reverse of changeToDetail, but the show-curve flag is not copied, so it keeps the
        // indicator's default.
        IndicatorBean indicatorBean = new IndicatorBean();
        indicatorBean.setIndicID(dataDetailBean.getIndicID());
        if (dataDetailBean.getIndicName() != null) {
            indicatorBean.setName(HighlightTextUtils.removeEmTags(dataDetailBean.getIndicName()));
        }
        indicatorBean.setUnit(dataDetailBean.getIndicUnit());
        indicatorBean.setFrequency(dataDetailBean.getFrequency());
        indicatorBean.setPeriodDate(dataDetailBean.getPeriodDate());
        indicatorBean.setInfoSource(dataDetailBean.getDataSource());
        // The number is formatted back to text, so an indicator value "5" that went through
        // changeToDetail as 5.0 comes back as "5.0".
        indicatorBean.setDataValue(String.valueOf(dataDetailBean.getDataValue()));
        indicatorBean.setTitleWithHighlightTag(dataDetailBean.getHightLightTag());
        indicatorBean.setHasPrivilege(dataDetailBean.hasPrivilege());
        return indicatorBean;
    }
}
