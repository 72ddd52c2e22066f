package com.calnetor.iia.module_common.utils;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time texts of the lists (how long ago, today's clock time or a date) and the market's hours, all
 * on the server time (IiaTimeManager).
 */
public final class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private TimeUtils() {
    }

    public static String formatMillionSecond(Long timeStamp, String pattern) {
        if (timeStamp == null) {
            return "";
        }
        return IiaTimeManager.format(Locale.CHINA, pattern, timeStamp);
    }

    /** Two digits: 5 gives "05". */
    public static String dateAddZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Today's time stamp at the given hour and minute. */
    public static long getTodayHourTime(int hour, int minute) {
        Calendar calendar = IiaTimeManager.getSafeCurCalendar(Locale.CHINA);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance(Locale.CHINA);
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance(Locale.CHINA);
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long timeStamp) {
        return isSameDay(timeStamp, IiaTimeManager.getServerTimeStamp());
    }

    private static boolean isThisYear(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(timeStamp);
        return calendar.get(Calendar.YEAR) == IiaTimeManager.getSafeCurCalendar(Locale.CHINA).get(Calendar.YEAR);
    }

    /**
     * How long ago: under a minute "刚刚", under an hour "N分钟前", under a day "N小时前", then the
     * date ("MM-dd", or "yyyy-MM-dd" in another year). A missing time gives "".
     */
    public static String getTimeElapse(Long timeStamp) {
        if (timeStamp == null || timeStamp <= 0) {
            return "";
        }
        long elapse = IiaTimeManager.getServerTimeStamp() - timeStamp;
        if (elapse < MINUTE) {
            return "刚刚";
        }
        if (elapse < HOUR) {
            return elapse / MINUTE + "分钟前";
        }
        if (elapse < 24 * HOUR) {
            return elapse / HOUR + "小时前";
        }
        return IiaTimeManager.format(Locale.CHINA, isThisYear(timeStamp) ? "MM-dd" : "yyyy-MM-dd", timeStamp);
    }

    /**
     * Today's items show their clock time ("HH:mm"), this year's their date and time ("MM-dd
     * HH:mm"), older ones their date ("yyyy-MM-dd").
     */
    public static String formatDateByCompareNow(Long timeStamp) {
        long ts = timeStamp == null ? 0 : timeStamp;
        if (isToday(ts)) {
            return IiaTimeManager.format(Locale.CHINA, "HH:mm", ts);
        }
        return IiaTimeManager.format(Locale.CHINA, isThisYear(ts) ? "MM-dd HH:mm" : "yyyy-MM-dd", ts);
    }

    /**
     * The day of a time: "今天"/"昨天" (with the clock time when withTime), else the date
     * ("MM-dd", or "yyyy-MM-dd" in another year), the clock time added when withTime.
     */
    public static String getDayFromTodayString(Long timeStamp, boolean withTime) {
        if (timeStamp == null) {
            return "";
        }
        String time = withTime ? " " + IiaTimeManager.format(Locale.CHINA, "HH:mm", timeStamp) : "";
        if (isToday(timeStamp)) {
            return "今天" + time;
        }
        if (isSameDay(timeStamp, IiaTimeManager.getServerTimeStamp() - 24 * HOUR)) {
            return "昨天" + time;
        }
        return IiaTimeManager.format(Locale.CHINA, isThisYear(timeStamp) ? "MM-dd" : "yyyy-MM-dd", timeStamp) + time;
    }

    /** The same, for a time in milliseconds given as text (as some replies send it); "" when it is no number. */
    public static String getDayFromTodayString(String timeStamp, boolean withTime) {
        try {
            return getDayFromTodayString(timeStamp == null ? null : Long.valueOf(timeStamp.trim()), withTime);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** A news row's time: today's clock time, else the date. */
    public static String getNewsCellDate(Long timeStamp) {
        if (timeStamp == null) {
            return "";
        }
        if (isToday(timeStamp)) {
            return IiaTimeManager.format(Locale.CHINA, "HH:mm", timeStamp);
        }
        return IiaTimeManager.format(Locale.CHINA, isThisYear(timeStamp) ? "MM-dd" : "yyyy-MM-dd", timeStamp);
    }

    private static int minuteOfDay() {
        Calendar calendar = IiaTimeManager.getSafeCurCalendar(Locale.CHINA);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** A trade day between 9:30 and 11:30 or 13:00 and 15:00. */
    public static boolean isTradeTime() {
        if (!IiaTimeManager.isTradeDay()) {
            return false;
        }
        int minute = minuteOfDay();
        return (minute >= 9 * 60 + 30 && minute <= 11 * 60 + 30) || (minute >= 13 * 60 && minute <= 15 * 60);
    }

    /** The market is open: a trade day from the opening auction (9:15) to the close (15:00). */
    public static boolean judgeInOPenMarket() {
        if (!IiaTimeManager.isTradeDay()) {
            return false;
        }
        int minute = minuteOfDay();
        return minute >= 9 * 60 + 15 && minute <= 15 * 60;
    }

    /** The opening auction: a trade day from 9:15 to 9:30. */
    public static boolean checkInAuction() {
        if (!IiaTimeManager.isTradeDay()) {
            return false;
        }
        int minute = minuteOfDay();
        return minute >= 9 * 60 + 15 && minute < 9 * 60 + 30;
    }
}
