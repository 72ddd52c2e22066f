/*
 * Keeps five reminder-related response objects for the remind module: a general switch
 * configuration, stock reminder info, calendar event reminder switch configs, a calendar reminder
 * list and an indicator-in-slot reminder info. Each one is read through its own getter, and the
 * class has no setters and no logic.
 */
package com.calnetor.irr.gongyong.modules.remind.model;

import com.calnetor.bdb.rrp.common.pb.bean.CalendarReminderProto;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.RemindInfosProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;

/**
 * Inherits its network behavior from BaseNetModel; every getter here returns its field as stored,
 * which is null until something fills it.
 */
public class RemindInfoService extends BaseNetModel {

    //获取日程提醒设置信息
    private RemindInfosProto.CalendarEventRemindSwitchConfigs mCalendarRemindConfigs;
    //获取日程信息响应体
    private CalendarReminderProto.CalendarReminderList mCalendarReminderList;

    private RemindInfosProto.RemindSwitchConfigInfo remindSwitchConfigInfo;
    private RemindInfosProto.StockRemindInfo mStockRemindInfo;
    private DataDetailNewProto.IndicatorInSlotRemindInfo mSlotRemindInfo;

    public RemindInfosProto.RemindSwitchConfigInfo getRemindSwitchConfigInfo() {
        return remindSwitchConfigInfo;
    }

    public RemindInfosProto.StockRemindInfo getStockRemindInfo() {
        return mStockRemindInfo;
    }

    public RemindInfosProto.CalendarEventRemindSwitchConfigs getCalendarRemindConfigs() {
        return mCalendarRemindConfigs;
    }

    public CalendarReminderProto.CalendarReminderList getCalendarReminderList() {
        return mCalendarReminderList;
    }

    public DataDetailNewProto.IndicatorInSlotRemindInfo getSlotRemindInfo() {
        return mSlotRemindInfo;
    }
}
