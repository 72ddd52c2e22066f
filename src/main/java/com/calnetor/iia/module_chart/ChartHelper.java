package com.calnetor.iia.module_chart;

import com.calnetor.common_chart_v2.utils.NumberFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and time texts of the stock charts: values with a unit (万, 亿) or as a percentage, and
 * times between their text form and milliseconds.
 */
public class ChartHelper {

    public static String anyNumber2StringWithUnit(Number input) {
        return NumberFormatUtils.anyNumber2StringWithUnit(input);
    }

    public static String anyNumber2StringWithPercent(Number input) {
        return NumberFormatUtils.anyNumber2StringWithPercent(input);
    }

    /** The time of a text in the given pattern, in milliseconds; 0 when it cannot be read. */
    public static long getTimestamp(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getFormatTime(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }
}
