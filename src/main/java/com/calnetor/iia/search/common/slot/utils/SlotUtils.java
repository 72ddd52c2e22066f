package com.calnetor.iia.search.common.slot.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the search's indicator lines; the month offset is the indicator module's
 * ({@link com.calnetor.iia_indic.utils.SlotUtils}).
 */
public class SlotUtils {

    /** The time the given number of months before the timestamp. */
    public static long getTimestampByMonthOffset(long timestamp, int month) {
        return com.calnetor.iia_indic.utils.SlotUtils.getTimestampByMonthOffset(timestamp, month);
    }

    /** The time in the given date pattern ("" for an empty pattern). */
    public static String safeFormatMillsonSecond(long millionSecond, String dateFormatType) {
        if (dateFormatType == null || dateFormatType.isEmpty()) {
            return "";
        }
        return new SimpleDateFormat(dateFormatType, Locale.CHINESE).format(new Date(millionSecond));
    }
}
