package com.calnetor.common_utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time read from text.
 */
public class DateTime {

    private final long mTimeInMillis;

    public DateTime(long timeInMillis) {
        mTimeInMillis = timeInMillis;
    }

    /**
     * Reads text in the given pattern, e.g. "20200102" with "yyyyMMdd", in the device's time zone.
     */
    public static DateTime parseDateTime(String text, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        Date date = format.parse(text);
        return new DateTime(date.getTime());
    }

    public long getTimeInMillis() {
        return mTimeInMillis;
    }
}
