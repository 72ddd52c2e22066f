/*
 * Formats money amounts stored in cents and decides whether a yyyy-MM-dd date lies close to the
 * server's current time. One lazily created date parser is shared across calls.
 */
package com.calnetor.irr.my.utils;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyUtils {

    public static String formatMoney(long moneyInCents) {
        // Divides as a double, so 12345 cents becomes 123.45 before it is passed to number2Round.
        return NumberFormatUtils.number2Round(moneyInCents * 1.0 / 100);
    }

    private static SimpleDateFormat sDateFormat;

    public static boolean isExpireSoon(String dateFormatStr, int days) {
        boolean isSoon = false;
        try {
            // Created lazily and shared through a static field; SimpleDateFormat is not
            // thread-safe, so its creation and use are guarded by the class lock.
            Date date;
            synchronized (MyUtils.class) {
                if (sDateFormat == null) {
                    sDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                }
                date = sDateFormat.parse(dateFormatStr);
            }

            //当前日期前，后days天的日期
            //大于当前日期，小于：当前时间向后days天
            long diffTime = date.getTime() - IiaTimeManager.INSTANCE.getServerTimeStamp();
            // Anything within one day on either side of the server time counts as soon, so a date
            // from yesterday still qualifies.
            if (Math.abs(diffTime) < 60 * 60 * 24 * 1000) {
                isSoon = true;
            } else if (diffTime > 0 && diffTime <= days * 60L * 60 * 24 * 1000) {
                isSoon = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date string that fails to parse leaves the result false.
        return isSoon;
    }
}
