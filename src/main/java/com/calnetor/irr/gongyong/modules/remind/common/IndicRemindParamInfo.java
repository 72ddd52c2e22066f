package com.calnetor.irr.gongyong.modules.remind.common;

/**
 * 描述 : 指标提醒参数
 */
public class IndicRemindParamInfo {
    public String mSlotId; // 时间窗口id
    public String mIndicId;  // 指标id
    public String mIndicName; // 指标名称
    public String mFrequency; // 数据频率 日--DAY
    public double mOldValue; // 旧值
    public String mUnit; // 指标单位 百分比--percent
    public boolean mIsActive; // 是否生效
    /**
     * Operations 1 to 4 sent by sendAddSlotRemindRequest map to mUpperChange, mUpperValue,
     * mLowerChange and mLowerValue in that order; a null field is sent as an empty string.
     */
    public String mUpperChange;
    public String mUpperValue;
    public String mLowerChange;
    public String mLowerValue;
}
