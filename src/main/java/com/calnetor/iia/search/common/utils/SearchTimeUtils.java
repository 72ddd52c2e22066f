package com.calnetor.iia.search.common.utils;

import android.text.TextUtils;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the complex search's boxes.
 */
public class SearchTimeUtils {

    /**
     * The time in milliseconds of a date written in the given pattern (e.g. "2021-06-30" with
     * "yyyy-MM-dd"); the server's current time when the date is empty or cannot be read.
     */
    public static synchronized long formatDateToMillionSecond(String dateStr, String dateFormatType, Locale locale) {
        if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(dateFormatType) && locale != null) {
            Date date = null;
            try {
                date = IiaTimeManager.INSTANCE.getDateFomat(locale, dateFormatType).parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                return date.getTime();
            }
        }
        return IiaTimeManager.INSTANCE.getServerTimeStamp();
    }
}
