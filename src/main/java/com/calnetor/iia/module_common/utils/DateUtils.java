/*
 * Static helpers whose only shared state is the weekday table. The year, month and day helpers cut
 * fixed positions out of the string. The weekday and week checks parse the string through
 * IiaTimeManager into a Calendar. They return "" or false when parsing fails.
 */
package com.calnetor.iia.module_common.utils;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parts of a "yyyyMMdd" date: the year, the month and day without a leading zero ("20240105":
 * "2024", "1", "5"), the weekday ("周五"), and whether it falls in the server's current week
 * (Monday to Sunday).
 */
public final class DateUtils {

    /**
     * The table is indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar counts Sunday as 1.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    public static String getYearFromDate(String date) {
        return date.substring(0, 4);
    }

    public static String getMonthFromDate(String date) {
        // parseInt drops the leading zero, so "05" becomes 5 and then "5". The string must hold at
        // least six characters.
        return String.valueOf(Integer.parseInt(date.substring(4, 6)));
    }

    public static String getDayFromDate(String date) {
        return String.valueOf(Integer.parseInt(date.substring(6, 8)));
    }

    /**
     * Returns null when the text is not a yyyyMMdd date, so each caller checks for null.
     */
    private static Calendar calendarOf(String date) {
        try {
            Date parsed = IiaTimeManager.getSafeDateFomat(Locale.CHINA, "yyyyMMdd").parse(date);
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTime(parsed);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getWeekByDate(String date) {
        Calendar calendar = calendarOf(date);
        return calendar == null ? "" : WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isSameWeek(String date) {
        Calendar calendar = calendarOf(date);
        if (calendar == null) {
            return false;
        }
        // Two dates share a week when both roll back to the same Monday midnight. The current day
        // comes from IiaTimeManager.
        return mondayOf(calendar) == mondayOf(IiaTimeManager.getSafeCurCalendar(Locale.CHINA));
    }

    private static long mondayOf(Calendar source) {
        // The method works on a clone, so the calendar passed in is not moved.
        Calendar calendar = (Calendar) source.clone();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Days back to Monday: Sunday (1) gives (1+5)%7 = 6, Monday (2) gives 0, and Friday (6)
        // gives 4.
        int back = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTimeInMillis();
    }
}
