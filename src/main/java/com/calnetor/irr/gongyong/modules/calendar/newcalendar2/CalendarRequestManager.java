/*
 * Issues calendar network requests through the AppService that the ProtoRequestManager base class
 * provides. Every call passes CommonConfig's adventure sub-URL as its first argument. The
 * callback-style methods hand the service call, a request key, the callbacks and the lifecycle
 * provider to the inherited start method. The Observable-style methods first work out a
 * whole-month date range and then return the service stream wrapped by protoBufToJsonFormat.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import com.calnetor.bdb.rrp.common.pb.bean.ResultProto;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.calnetor.irr.gongyong.modules.calendar.CalendarDataManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @description: 时间日历
 * @Model: Adventure
 */
public class CalendarRequestManager extends ProtoRequestManager<AppService> {

    public CalendarRequestManager() {
        super(AppService.class);
    }

    public void getCalendarListRequest(final NetCallBack netCallBack, final NetCallBack.InitService initService, String type, String region, int page, int limit, String start, String end, LifecycleProvider lifecycleProvider) {
        // The event type serves as the request key given to start.
        final String requestKey = type;

        start(requestKey, netCallBack, initService, getService().getCalendarList(CommonConfig.INSTANCE.getAdventureSubUrl(), type, region, start, end, "", page, limit), lifecycleProvider);
    }

    /**
     * This overload adds isAll and orderBy and calls getCalendarYeJiList instead of
     * getCalendarList.
     */
    public void getCalendarListRequest(final NetCallBack netCallBack, final NetCallBack.InitService initService, String type, String region, int page, int limit, String start, String end, boolean isAll, String orderBy, LifecycleProvider lifecycleProvider) {
        final String requestKey = type;

        start(requestKey, netCallBack, initService, getService().getCalendarYeJiList(CommonConfig.INSTANCE.getAdventureSubUrl(), type, region, start, end, "", page, limit, isAll, orderBy), lifecycleProvider);
    }

    /**
     * month is a zero-based Calendar.MONTH value, so 0 means January. The method returns data for
     * the first through the last day of that month, both formatted as yyyyMMdd.
     */
    public Observable<ResultProto.Result> getCalendarDataList(int year, int month, String adapterDimensionCode, String country) {
        Calendar calendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINA);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // The day is set to 1 after year and month, so the start is always the first of the
        // requested month whatever today's day is.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat simpleDateFormat = IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyyMMdd");
        String startDate = simpleDateFormat.format(calendar.getTime());
        // Moving forward one month and back one day gives the month's true last day for every
        // month length, including 28 or 29 in February.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String endDate = simpleDateFormat.format(calendar.getTime());
        return protoBufToJsonFormat(getService().getCalendarDataList(CommonConfig.INSTANCE.getAdventureSubUrl(), startDate, endDate, adapterDimensionCode, country, ""));
    }

    /**
     * Uses the same whole-month range as the overload above, but adds isAll and types and calls
     * getCalendarYeJiDataList.
     */
    public Observable<ResultProto.Result> getCalendarDataList(int year, int month, String adapterDimensionCode, String country, boolean isAll, String types) {
        Calendar calendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINA);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat simpleDateFormat = IiaTimeManager.INSTANCE.getSafeDateFomat(Locale.CHINA, "yyyyMMdd");
        String startDate = simpleDateFormat.format(calendar.getTime());
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String endDate = simpleDateFormat.format(calendar.getTime());
        return protoBufToJsonFormat(getService().getCalendarYeJiDataList(CommonConfig.INSTANCE.getAdventureSubUrl(), startDate, endDate, adapterDimensionCode, country, "", isAll, types));
    }

    //获取IPO信息
    public void getCalendarIPODetailRequest(NetCallBack netCallBack, NetCallBack.InitService initService, String startTime, String endTime, CalendarDataManager.ECalendarEventCategory category, LifecycleProvider lifecycleProvider) {
        // The request key is a fixed path string, and the category enum is sent as its toString
        // value.
        start("/whitelist/calendar/ipoEvent", netCallBack, initService, getService().getCalendarIPODetail(CommonConfig.INSTANCE.getAdventureSubUrl(), startTime, endTime, category.toString()), lifecycleProvider);
    }

    public void getCalendarDetailRequest(NetCallBack netCallBack, NetCallBack.InitService initService, String region, String eventType, String eventId, LifecycleProvider lifecycleProvider) {
        // This also uses a fixed path string as the request key.
        start("/whitelist/calendar/events/", netCallBack, initService, getService().getCalendarDetail(CommonConfig.INSTANCE.getAdventureSubUrl(), region, eventType, eventId, ""), lifecycleProvider);
    }


}
