/*
 * Formats timestamps with a caller-given SimpleDateFormat pattern. Each method keeps its own
 * shared formatter, creates it on first use and applies the pattern again on every call. All three
 * methods are static synchronized on the class, so no shared formatter is used by two threads at
 * once.
 */
package com.calnetor.irr.gongyong.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class TimeUtil {
    public static final int SECONDS_FOR_ONE_MINUTE = 60;
    public static final int SECONDS_FOR_ONE_HOUR = 3600;
    public static final int SECONDS_FOR_ONE_DAY = 86400;
    public static final int ONE_MILLION_SECOND = 1000;

    // 时间戳转普通
    private static SimpleDateFormat sSimpleDateFormat;

    public synchronized static String milliToYearMonthDate(String milli, String pattern) {
        if (null == milli || "".equals(milli)) {
            return "";
        }
        if (null == sSimpleDateFormat) {
            sSimpleDateFormat = new SimpleDateFormat(pattern);
        } else {
            sSimpleDateFormat.applyPattern(pattern);
        }
        Date date = null;
        try {
            // The input is first parsed as text already in the pattern's format. If that fails it
            // is read as a number, and non-numeric text makes parseLong throw
            // NumberFormatException to the caller.
            date = sSimpleDateFormat.parse(milli);
        } catch (Exception e) {
            long times = Long.parseLong(milli);
            date = new Date();
            // Values under 10^10 are treated as seconds, e.g. "1600000000" becomes 1600000000000
            // ms; larger values are used as milliseconds.
            date.setTime(times < 10000000000L ? times * 1000 : times); // 秒级时间戳转毫秒级
        }
        // When the text parse succeeded, the date is written back in the same pattern.
        return sSimpleDateFormat.format(date);
    }


    // 时间戳转普通
    private static SimpleDateFormat mSimpleDataFormat_;

    public synchronized static String timestampToYearMonthDate(long t, String pattern) {
        // A null or empty pattern returns "" before the shared formatter is touched.
        if (null == pattern || pattern.isEmpty()) {
            return "";
        }
        if (null == mSimpleDataFormat_) {
            mSimpleDataFormat_ = new SimpleDateFormat(pattern);
        } else {
            mSimpleDataFormat_.applyPattern(pattern);
        }
        Date date = new Date();
        date.setTime(t);
        return mSimpleDataFormat_.format(date);
    }

    public synchronized static String nowDate(String pattern) {
        // Runs inside the same class lock; the nested synchronized call works because Java locks
        // are re-entrant.
        return timestampToYearMonthDate(System.currentTimeMillis(), pattern);
    }
}
