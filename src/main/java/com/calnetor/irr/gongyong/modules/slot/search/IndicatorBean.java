/*
 * Holds one indicator row for the indicator lists: its ID, names, latest value, unit, frequency,
 * period, source, timestamp and flags. IndicTuiJianPresenter fills it from a server record. Its
 * privilege flag decides whether a tap opens the indicator or shows the no-privilege dialog.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

/**
 * 联想词
 */

public class IndicatorBean extends CellBean<StringBean> {

    private String indicID;
    private String name;
    private String frequency;
    private long timestamp;
    /**
     * Kept as text; the presenter stores String.valueOf of the numeric server value.
     */
    private String dataValue;
    /**
     * May be null or empty. The presenter counts both as the empty unit when enforcing the unit
     * limit.
     */
    private String unit;
    /**
     * Filled from the record's highlight name rather than its plain name.
     */
    private String titleWithHighlightTag;
    private String periodDate;
    private String infoSource;
    /**
     * Gates opening, adding and monitoring in the presenter; without it, those actions show the
     * no-privilege dialog.
     */
    private boolean hasPrivilege;
    private boolean showCurve;

    public String getIndicID() {
        return indicID;
    }

    public void setIndicID(String indicID) {
        this.indicID = indicID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitleWithHighlightTag() {
        return titleWithHighlightTag;
    }

    public void setTitleWithHighlightTag(String titleWithHighlightTag) {
        this.titleWithHighlightTag = titleWithHighlightTag;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }


    public String getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfoSource() {
        return infoSource;
    }

    public void setInfoSource(String infoSource) {
        this.infoSource = infoSource;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isHasPrivilege() {
        return hasPrivilege;
    }

    public void setHasPrivilege(boolean hasPrivilege) {
        this.hasPrivilege = hasPrivilege;
    }

    public boolean isShowCurve() {
        return showCurve;
    }

    public void setShowCurve(boolean showCurve) {
        this.showCurve = showCurve;
    }
}
