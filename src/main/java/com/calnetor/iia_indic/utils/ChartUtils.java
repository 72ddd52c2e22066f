package com.calnetor.iia_indic.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Labels of the indicator charts. */
public class ChartUtils {

    /** The time written with the pattern, e.g. getLabel(t, "yyyy.MM") gives "2024.04". */
    public static String getLabel(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }
}
