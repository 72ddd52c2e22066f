package com.calnetor.iia.stockmarket.utils

import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import java.util.Calendar
import java.util.Locale

/**
 * Hong Kong trading hours on the server clock, for the HK cards' polling.
 */
object HkTimeUtils {

    /** A trade day between 9:30 and 12:00 or 13:00 and 16:00. */
    @JvmStatic
    fun checkHkInTradeTime(): Boolean {
        if (!IiaTimeManager.isTradeDay()) {
            return false
        }
        val calendar = IiaTimeManager.getSafeCurCalendar(Locale.CHINA)
        val minute = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
        return minute in (9 * 60 + 30)..(12 * 60) || minute in (13 * 60)..(16 * 60)
    }
}
