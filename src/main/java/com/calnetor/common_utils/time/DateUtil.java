package com.calnetor.common_utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and day arithmetic in the device's time zone.
 */
public class DateUtil {

    private static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the form str2Date reads back.
     */
    public static String currentDatetime() {
        return new SimpleDateFormat(DATETIME_PATTERN, Locale.CHINA).format(new Date());
    }

    public static Date now() {
        return new Date();
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss"; text that does not match gives null.
     */
    public static Date str2Date(String text) {
        try {
            return new SimpleDateFormat(DATETIME_PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The day of a timestamp in milliseconds as "MM-dd".
     */
    public static String getDay(long timeMillis) {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * A timestamp in milliseconds as "MM-dd HH:mm:ss.SSS".
     */
    public static String getSMillon(long timeMillis) {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * Whole calendar days from start to end, e.g. Monday 23:00 to Tuesday 01:00 is 1; 0 when either
     * is null.
     */
    public int getDayDiff(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        Calendar from = startOfDay(start);
        Calendar to = startOfDay(end);
        long diff = to.getTimeInMillis() - from.getTimeInMillis();
        // Rounded so a daylight-saving hour does not drop a day.
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
