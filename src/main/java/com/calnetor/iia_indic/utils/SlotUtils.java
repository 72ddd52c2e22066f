package com.calnetor.iia_indic.utils;

import java.util.Calendar;

/** Date helpers of the indicator data. */
public class SlotUtils {

    /** The time the given number of months before the timestamp (e.g. 12: one year earlier). */
    public static long getTimestampByMonthOffset(long timestamp, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.MONTH, -month);
        return calendar.getTimeInMillis();
    }
}
