/*
 * Sends calendar reminder add and delete requests through a RemindRequestManager, each as a chain
 * of two requests. The first request looks up the reminder IDs for a ticker or fund id, and the
 * second acts on the first ID returned. For an add, the add request is sent whether the lookup
 * succeeds, fails or returns nothing; a missing ID is carried as -1 and left out of the request.
 * For a delete, only a successful lookup that returns at least one reminder leads to a delete
 * call.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.bdb.rrp.common.pb.bean.CalendarReminderProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.remind.common.CalendarRemindRequestParam;
import com.calnetor.irr.gongyong.modules.remind.common.RemindRequestManager;
import com.calnetor.irr.gongyong.modules.remind.model.RemindInfoService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;
import java.util.Locale;

public class CalendarRemindRequestHelper {

    /**
     * When requestManager is null nothing is sent and netCallBack is never called. Both the
     * success and the error branch of the lookup go on to handleAddRemindData, so the caller only
     * hears the result of the add request.
     */
    public static void sendAddRemindRequest(final CalendarEventProto.CalendarEvent calendarEvent, String ticker, final int reminderTime, final RemindRequestManager requestManager, final NetCallBack netCallBack, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        if (requestManager != null) {
            requestManager.sendGetCalendarRemindIdsInfoRequest(ticker, new NetCallBack() {
                @Override
                public void networkFinished(String tag, BaseBusinessProcess process, int state, String result) {
                    // -1 marks "no existing reminder"; handleAddRemindData copies the ID only when
                    // it is above 0.
                    long remindId = -1;
                    // A state above 0 counts as success, and the instanceof check guards the cast.
                    if (state > 0 && process instanceof RemindInfoService) {
                        CalendarReminderProto.CalendarReminderList calendarReminderList = ((RemindInfoService) process).getCalendarReminderList();
                        if (calendarReminderList != null) {
                            List<CalendarReminderProto.CalendarReminder> calendarReminders = calendarReminderList.getCalendarReminderList();
                            if (calendarReminders != null && !calendarReminders.isEmpty()) {
                                // Only the first reminder's ID is used and any others are ignored.
                                remindId = calendarReminders.get(0).getRemindId();
                            }
                        }
                    }

                    handleAddRemindData(calendarEvent, remindId, reminderTime, requestManager, netCallBack, initService, lifecycleProvider);
                }

                @Override
                public void onErrorResponse(String tag, String requestKey, String errorInfo, Throwable throwable) {
                    // A lookup error is not passed to netCallBack; the add goes ahead as though no
                    // reminder existed.
                    handleAddRemindData(calendarEvent, -1, reminderTime, requestManager, netCallBack, initService, lifecycleProvider);
                }
            }, new RemindInfoService(), lifecycleProvider);
        }
    }

    /**
     * Fills a CalendarRemindRequestParam from the event and sends it. calendarEvent is
     * dereferenced without a null check, so it must not be null.
     */
    private static void handleAddRemindData(final CalendarEventProto.CalendarEvent calendarEvent, long remindId, final int reminderTime, final RemindRequestManager requestManager, final NetCallBack netCallBack, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        CalendarRemindRequestParam requestParam = new CalendarRemindRequestParam();
        requestParam.setEventId(calendarEvent.getEventId());
        requestParam.setEventName(calendarEvent.getName());
        requestParam.setEventType(calendarEvent.getType().toString());
        String publishDate = calendarEvent.getPublishDate();
        if (!TextUtils.isEmpty(publishDate)) {
            // publishDate is parsed with a day-only pattern, while publishTime and dataDate below
            // use a pattern that includes hours, minutes and seconds. All three are converted to
            // milliseconds.
            requestParam.setPublishDate(GlobalUtil.formatDateToMillionSecond(publishDate, "yyyy-MM-dd", Locale.CHINESE));
        }

        String publishTime;
        String regionCD;
        String dataDate;
        // Without an eco event, all three fields fall back to empty strings and are skipped below.
        CalendarEventProto.ECOCalendarEvent ecoCalendarEvent = calendarEvent.getEcoEvent();
        if (ecoCalendarEvent != null) {
            // The has* checks turn unset optional fields into "", so the isEmpty tests below leave
            // them out of the request.
            publishTime = ecoCalendarEvent.hasPublishTime() ? ecoCalendarEvent.getPublishTime() : "";
            regionCD = ecoCalendarEvent.hasRegionCD() ? ecoCalendarEvent.getRegionCD() : "";
            dataDate = ecoCalendarEvent.hasDataDate() ? ecoCalendarEvent.getDataDate() : "";
        } else {
            publishTime = "";
            regionCD = "";
            dataDate = "";
        }
        if (!TextUtils.isEmpty(publishTime)) {
            requestParam.setPublishTime(GlobalUtil.formatDateToMillionSecond(publishTime, "yyyy-MM-dd HH:mm:ss", Locale.CHINESE));
        }
        if (!TextUtils.isEmpty(regionCD)) {
            requestParam.setRegionCD(regionCD);
        }
        if (!TextUtils.isEmpty(dataDate)) {
            requestParam.setDataDate(GlobalUtil.formatDateToMillionSecond(dataDate, "yyyy-MM-dd HH:mm:ss", Locale.CHINESE));
        }

        // The ticker is set only when it is present and non-empty.
        if (calendarEvent.hasTicker() && !TextUtils.isEmpty(calendarEvent.getTicker())) {
            requestParam.setTicker(calendarEvent.getTicker());
        }
        if (remindId > 0) {
            requestParam.setRemindId(remindId);
        }
        // Any value of 0 or below is sent as 0. For example, -5 becomes 0, while 15 stays 15.
        if (reminderTime > 0) {
            requestParam.setReminderTime(reminderTime);
        } else {
            requestParam.setReminderTime(0);
        }

        // This null check repeats the one in sendAddRemindRequest, so requestManager is always
        // non-null on that path.
        if (requestManager != null) {
            requestManager.sendAddCalendarRemindRequest(requestParam, netCallBack, initService, lifecycleProvider);
        }
    }


    /**
     * 查询提醒列表，并删除其中第一条提醒
     *
     * @param fundId
     */
    public static void sendDeleteCalendarRemindRequest(String fundId, final RemindRequestManager requestManager, final NetCallBack netCallBack, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        // requestManager is not null-checked here, unlike in sendAddRemindRequest. If the lookup
        // finds nothing, no delete is sent and netCallBack is never called; a failed lookup is
        // passed on to netCallBack.
        requestManager.sendGetCalendarRemindIdsInfoRequest(fundId, new NetCallBack() {
            @Override
            public void networkFinished(String tag, BaseBusinessProcess baseBusinessProcess, int state, String result) {
                if (state > 0 && baseBusinessProcess instanceof RemindInfoService) {
                    CalendarReminderProto.CalendarReminderList calendarReminderList = ((RemindInfoService) baseBusinessProcess).getCalendarReminderList();
                    if (calendarReminderList != null) {
                        List<CalendarReminderProto.CalendarReminder> calendarReminders = calendarReminderList.getCalendarReminderList();
                        if (calendarReminders != null && !calendarReminders.isEmpty()) {
                            CalendarReminderProto.CalendarReminder calendarReminder = calendarReminders.get(0);
                            // Only the first reminder is deleted, and its numeric ID is passed on
                            // as a string.
                            sendDeleteItemRemindRequest(String.valueOf(calendarReminder.getRemindId()), requestManager, netCallBack, initService, lifecycleProvider);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, String requestKey, String errorInfo, Throwable throwable) {
                // netCallBack may be null, in which case a lookup error is silently dropped.
                if (netCallBack != null) {
                    netCallBack.onErrorResponse(tag, requestKey, errorInfo, throwable);
                }
            }
        }, new RemindInfoService(), lifecycleProvider);
    }

    //删除提醒
    private static void sendDeleteItemRemindRequest(String remindId, RemindRequestManager requestManager, NetCallBack netCallBack, NetCallBack.InitService initService, LifecycleProvider lifecycleProvider) {
        // The caller's netCallBack receives the delete result. requestManager must be non-null
        // here.
        requestManager.sendDeleteCalendarRemindRequest(remindId, netCallBack, initService, lifecycleProvider);
    }

}
