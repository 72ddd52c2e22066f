/*
 * Holds the parsed results of calendar requests: available dates, a single event, a page of events
 * and a search result detail, each exposed through a getter.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2;

import com.calnetor.bdb.rrp.common.pb.bean.CalendarEventProto;
import com.calnetor.bdb.rrp.common.pb.bean.SearchResultDetailProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseNetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 时间日历接口返回数据处理
 * @Model: Adventure
 */
public class CalendarService extends BaseNetModel {

    private CalendarEventProto.AvailableDates mAvailableDates;
    private CalendarEventProto.CalendarEvent mCalendarEvent;
    private CalendarEventProto.CalendarEventPage mCalendarEventPage;

    /**
     * This getter and the two below return the stored value as is, which may be null.
     */
    public CalendarEventProto.AvailableDates getAvailableDates() {
        return mAvailableDates;
    }

    public CalendarEventProto.CalendarEventPage getCalendarEventPage() {
        return mCalendarEventPage;
    }

    public CalendarEventProto.CalendarEvent getCalendarEvent() {
        return mCalendarEvent;
    }

    private SearchResultDetailProto.SearchResultDetail mSearchResultDetail;

    /**
     * Returns a new empty list instead of null when there is no search detail, so callers can
     * iterate without a null check.
     */
    public List<SearchResultDetailProto.InfoNewsSearchResult> getNewsSearchResultList() {
        if (mSearchResultDetail != null) {
            return mSearchResultDetail.getInfoNewsSearchResultList();
        }

        return new ArrayList<>();
    }

}
