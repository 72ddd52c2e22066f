/*
 * Serializable holder for one indicator in a slot: its identity, dates, source, statistic type and
 * display settings such as chart type, axis index and curve visibility. DataSlotBean.create fills
 * it from protobuf data, and MonitorRequestManager reads indicID, chartType and showCurve back
 * when building request bodies. Every String field except indicUnit starts as "", so those getters
 * return non-null until a setter stores null.
 */
package com.calnetor.irr.gongyong.modules.slot.model.bean;

import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.io.Serializable;

public class DataDetailBean implements Serializable {
    private String indicID = "";

    private String indicName = "";
    private String frequency = "";
    private String periodDate = "";
    private String beginDate = "";
    private String hightLightTag = "";
    /**
     * Defaults to 1, the same value DataSlotBean.create falls back to and sendAddNewMonitor always
     * sends as curveType.
     */
    private int chartType = 1;
    private String indicUnit;
    private double dataValue;
    private String dataSource = "";
    private String statType = "";
    /**
     * Defaults to true. DataSlotBean.create keeps it true unless the source message carries the
     * flag set to false.
     */
    private boolean hasPrivilege = true;
    private int axisIndex = -1;//所在图表的索引
    /**
     * False by default. DataSlotBean.create sets it only when a visual entry with the same
     * indicator ID exists.
     */
    private boolean showCurve;

    public String getIndicID() {
        return indicID;
    }

    public void setIndicID(String indicID) {
        this.indicID = indicID;
    }

    public String getIndicName() {
        return indicName;
    }

    public void setIndicName(String indicName) {
        this.indicName = indicName;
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

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getHightLightTag() {
        // Falls back to indicName when GlobalUtil.checkStringEmpty reports the tag empty, so a tag
        // set to "" still shows the name.
        if(GlobalUtil.checkStringEmpty(hightLightTag)){
            return indicName;
        }
        return hightLightTag;
    }

    public void setHightLightTag(String hightLightTag) {
        this.hightLightTag = hightLightTag;
    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public boolean hasPrivilege() {
        return hasPrivilege;
    }

    public void setHasPrivilege(boolean hasPrivilege) {
        this.hasPrivilege = hasPrivilege;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public void setAxisIndex(int axisIndex) {
        this.axisIndex = axisIndex;
    }

    public String getIndicUnit() {
        return indicUnit;
    }

    public void setIndicUnit(String indicUnit) {
        this.indicUnit = indicUnit;
    }

    public double getDataValue() {
        return dataValue;
    }

    public void setDataValue(double dataValue) {
        this.dataValue = dataValue;
    }

    public String getStatType() {
        return statType;
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }

    public boolean isShowCurve() {
        return showCurve;
    }

    public void setShowCurve(boolean showCurve) {
        this.showCurve = showCurve;
    }
}
