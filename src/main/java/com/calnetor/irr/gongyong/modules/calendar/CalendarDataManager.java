/*
 * Holds only an enum of four calendar event categories; there is no other state or logic.
 */
package com.calnetor.irr.gongyong.modules.calendar;

public class CalendarDataManager {

    public enum ECalendarEventCategory {
        ECO, IPO, IPOONLINE, IPOOFFLINE
    }
}
