package com.calnetor.iia.search.main.common.chart;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date bounds of the search charts' requests, as "yyyyMMdd" in the app's (server-synchronised)
 * time.
 */
public class ChartUtils {

    private static final String DATE_FORMAT = "yyyyMMdd";

    /** Today. */
    public static String nowDate() {
        return format(IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE));
    }

    /** The same day one year ago: the start of a one-year chart. */
    public static String beforeDate() {
        Calendar calendar = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);
        calendar.add(Calendar.YEAR, -1);
        return format(calendar);
    }

    private static String format(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINESE);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
