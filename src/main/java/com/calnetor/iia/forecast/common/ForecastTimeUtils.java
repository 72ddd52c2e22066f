package com.calnetor.iia.forecast.common;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;

import java.util.Calendar;
import java.util.Locale;

/**
 * The forecast screens' clock: where the server time stands in the trading day, and the time
 * labels of the forecast cards.
 * <p>
 * Time status: 0 no trading today, 1 before 09:00 (today's forecast not out yet), 2 09:00-09:30
 * (counting down to the open), 3 09:30-11:30 (morning session), 4 11:30-13:00 (midday break),
 * 5 13:00-15:00 (afternoon session), 6 after 15:00 (closed).
 */
public class ForecastTimeUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private ForecastTimeUtils() {
    }

    public static int getTimeStatus(boolean isTradeDay) {
        if (!isTradeDay) {
            return 0;
        }
        Calendar calendar = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINA);
        int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        if (minutes < 9 * 60) {
            return 1;
        } else if (minutes < 9 * 60 + 30) {
            return 2;
        } else if (minutes < 11 * 60 + 30) {
            return 3;
        } else if (minutes < 13 * 60) {
            return 4;
        } else if (minutes < 15 * 60) {
            return 5;
        }
        return 6;
    }

    /**
     * Milliseconds from the server time to today's open (09:30); negative once it has opened.
     */
    public static long getSurplusTime() {
        Calendar open = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINA);
        open.set(Calendar.HOUR_OF_DAY, 9);
        open.set(Calendar.MINUTE, 30);
        open.set(Calendar.SECOND, 0);
        open.set(Calendar.MILLISECOND, 0);
        return open.getTimeInMillis() - IiaTimeManager.INSTANCE.getServerTimeStamp();
    }

    /**
     * The time left to the open as mm:ss (00:00 once it has opened).
     */
    public static String getSurplusTimeFormat() {
        long seconds = Math.max(0, getSurplusTime()) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The server time of day, HH:mm.
     */
    public static String getFormatTime() {
        return formatTimeStamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
    }

    /**
     * The date of the last trade day, yyyy-MM-dd.
     */
    public static String getLastTradeFormatTime(long timeStamp) {
        return IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy-MM-dd", timeStamp);
    }

    /**
     * The time of day of a timestamp, HH:mm.
     */
    public static String formatTimeStamp(long timeStamp) {
        return IiaTimeManager.INSTANCE.format(Locale.CHINA, "HH:mm", timeStamp);
    }

    /**
     * The issue time of data from an earlier day, MM-dd HH:mm.
     */
    public static String getHistoryIssueTime(long timeStamp) {
        return IiaTimeManager.INSTANCE.format(Locale.CHINA, "MM-dd HH:mm", timeStamp);
    }

    /**
     * The weekday of an issue time ("周一"), after "今日 " when the forecast is for today's trading.
     */
    public static String getWeekFromIssueTime(boolean isTradeDay, long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(timeStamp);
        String week = WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        return isTradeDay ? "今日 " + week : week;
    }
}
